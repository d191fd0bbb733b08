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
		// The key down of Enter connects and the key up is consumed.
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			// Every key but Enter returns false, so ordinary typing reaches the field.
			return false;
		}
		// Action 0 is ACTION_DOWN. The up event also returns true, so neither half of Enter
		// reaches the field's own handling.
		if (event.getAction() == 0) {
			SessionActivity.applyPassword(this.activity, this.input);
		}
		return true;
	}
}
