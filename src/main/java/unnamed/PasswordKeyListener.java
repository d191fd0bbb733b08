// Keys typed in the password field.
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralrefen.skylight.android.SessionActivity;

public final class PasswordKeyListener implements View.OnKeyListener {
	public final SessionActivity activity;
	public final EditText input;

	public PasswordKeyListener(SessionActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// 66 is Enter; the key down connects and the key up is consumed.
		if (keyCode != 66) {
			return false;
		}
		if (event.getAction() == 0) {
			SessionActivity.applyPassword(this.activity, this.input);
		}
		return true;
	}
}
