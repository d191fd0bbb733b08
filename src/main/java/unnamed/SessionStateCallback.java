// The session's password listener (kind 13): the remote computer wants its password and a six-digit code. Without a
// password this session ends and connect() asks for one; with it the code dialog shows (verifyCode), with a "keep"
// box when the computer lets devices be trusted. Kind 14 sends the code, kind 15 stops the sign-in.
package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * One class plays three roles, chosen by kind. Kind 13's Function1 receives the AuthStep on the
 * screen's side. Kind 14's Function1 receives the typed code and queues a copy of itself. The
 * Function0 of kinds 14 and 15 runs on the session's queue to resume or stop the sign-in.
 */
public final class SessionStateCallback implements Function1, Function0 {
	public final SessionActivity activity;
	public final StreamController session;
	public final byte kind;
	public AuthStep step;
	/**
	 * The typed code carried from the screen to the queued kind-14 task. It stays null for kinds
	 * 13 and 15.
	 */
	public String code;

	public SessionStateCallback(SessionActivity activity, StreamController session, byte kind) {
		this.activity = activity;
		this.session = session;
		this.kind = kind;
	}

	public SessionStateCallback(StreamController session, AuthStep step, String code, byte kind) {
		this(null, session, kind);
		this.step = step;
		this.code = code;
	}

	@Override
	public final Object invoke(Object value) {
		if (this.kind == 14) {
			// The typed code, from verifyCode.
			this.session.scheduler.executeNow(new SessionStateCallback(this.session, this.step, (String) value, (byte) 14));
			return Unit.INSTANCE;
		}
		SessionActivity activity = this.activity;
		StreamController session = this.session;
		AuthStep step = (AuthStep) value;
		if (session != activity.session) {
			return Unit.INSTANCE;
		}
		// Setting this stops SessionEventHandler from saving the password when this session
		// connects.
		activity.alwaysAskPassword = true;
		activity.updateSecureFlag();
		if (activity.password.length() == 0) {
			// Kind 3 queued on the session closes it before connect(null) starts over and asks for
			// a password.
			session.scheduler.executeNow(new SessionTask(session, (byte) 3));
			activity.connect(null);
			return Unit.INSTANCE;
		}
		EditText input = new EditText(activity);
		input.setSingleLine(true);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setHint("123456");
		CheckBox keepBox = new CheckBox(activity);
		keepBox.setText("Trust this device");
		// For example, server hello flags of 9 (1|8) show the trust box, while flags of 1 hide it.
		boolean canSave = (step.remoteInfo.flags & SessionProtocol.TRUST_ALLOWED) != 0;
		keepBox.setVisibility(canSave ? View.VISIBLE : View.GONE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(activity.dp(20), 0, activity.dp(20), 0);
		layout.addView(input);
		layout.addView(keepBox);
		// A single cancel task serves both the Cancel button and dismissal with back, so either
		// way the sign-in is stopped.
		SessionStateCallback cancel = new SessionStateCallback(session, step, null, (byte) 15);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Verification code")
				.setMessage("Enter the six-digit code shown on " + activity.computer.name + ".").setView(layout)
				.setPositiveButton("Verify", null)
				.setNegativeButton("Cancel", (shown, which) -> session.scheduler.executeNow(cancel))
				.setOnCancelListener(shown -> session.scheduler.executeNow(cancel)).show();
		Ref.BooleanRef submitted = new Ref.BooleanRef();
		Function1 keep = new KeepDevice(activity, session);
		Function1 onCode = new SessionStateCallback(session, step, null, (byte) 14);
		// The dialog stays up until the code is six digits.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> SessionActivity.verifyCode(input, keep, canSave, keepBox, dialog, submitted, onCode));
		return Unit.INSTANCE;
	}

	// On the session's queue: kind 14 goes on with the code, kind 15 stops the sign-in.
	@Override
	public final Object invoke() {
		if (this.kind == 14) {
			this.session.handshake.code = this.code;
			// codeSent makes a later bad-password disconnect say the password or code is
			// incorrect.
			this.session.codeSent = true;
			this.step.handle(Boolean.TRUE);
		} else if (!this.session.closing) {
			this.step.handle(Boolean.FALSE);
		}
		return Unit.INSTANCE;
	}
}
