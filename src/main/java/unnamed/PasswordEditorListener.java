// The password field's editor action.
package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrefen.skylight.android.SessionActivity;

public final class PasswordEditorListener implements TextView.OnEditorActionListener {
	public final SessionActivity activity;
	public final EditText input;

	public PasswordEditorListener(SessionActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// 2 is the field's IME action (Go).
		if (actionId != 2) {
			return false;
		}
		SessionActivity.applyPassword(this.activity, this.input);
		return true;
	}
}
