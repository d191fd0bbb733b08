// Session-screen button clicks: the Reconnect button (two-argument form), and kind 0 Touch/Trackpad, kind 1 Move.
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrefen.skylight.android.SessionActivity;

/**
 * One OnClickListener class serving several session-screen buttons, chosen by kind: a negative
 * kind reconnects, kind 0 switches the input mode, and any other kind toggles pan mode. button is
 * the view that gets relabelled, hidden or selected.
 */
public final class ButtonClickListener implements View.OnClickListener {
	public final SessionActivity activity;
	public final TextView button;
	public final byte kind;

	public ButtonClickListener(Button button, SessionActivity activity) {
		// This form always stores kind -1, which onClick handles as a reconnect.
		this(activity, button, (byte) -1);
	}

	public ButtonClickListener(SessionActivity activity, TextView button, byte kind) {
		this.activity = activity;
		this.button = button;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		if (this.kind < 0) {
			// A fresh connection: the computer's route is looked up again, and the button comes back if none is found.
			this.button.setVisibility(View.GONE);
			// SessionMenuAction kind 25 does the reconnect work; this listener only hides the
			// button first.
			new SessionMenuAction(this.activity, (byte) 25).invoke();
			return;
		}
		// The stored setting is read and inverted: Touch (false) becomes true, and the label then
		// reads Trackpad.
		if (this.kind == 0) {
			// Touch and Trackpad take turns, and the choice is kept for later sessions.
			boolean trackpad = !this.activity.store.isTrackpadEnabled();
			((android.content.SharedPreferences) this.activity.store.delegate).edit().putBoolean("trackpad", trackpad).apply();
			this.button.setText(trackpad ? "Trackpad" : "Touch");
			return;
		}
		// Move: one finger pans the picture instead of working the pointer, until tapped again.
		this.activity.panMode = !this.activity.panMode;
		// The selected state mirrors panMode, so the button shows whether pan mode is on.
		this.button.setSelected(this.activity.panMode);
	}
}
