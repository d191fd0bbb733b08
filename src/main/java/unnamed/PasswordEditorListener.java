// The password field's editor action.
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
		// Only IME_ACTION_GO submits. Returning false for any other action leaves it to the
		// default handling, such as moving focus on Next.
		if (actionId != EditorInfo.IME_ACTION_GO) {
			return false;
		}
		SessionActivity.applyPassword(this.activity, this.input);
		// Returning true consumes the action, so nothing else handles it.
		return true;
	}
}
