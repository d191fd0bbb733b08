// The password prompt's Connect button.
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralrefen.skylight.android.SessionActivity;

public final class PasswordConnectListener implements DialogInterface.OnClickListener {
	public final SessionActivity activity;
	public final EditText input;
	public final byte kind;

	public PasswordConnectListener(SessionActivity activity, EditText input, byte kind) {
		this.activity = activity;
		this.input = input;
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which and dialog are ignored. The editor action and the Enter key call the same
		// applyPassword, so all three ways of submitting behave alike.
		SessionActivity.applyPassword(this.activity, this.input);
	}
}
