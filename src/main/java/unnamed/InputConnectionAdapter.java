// The soft keyboard's connection to SessionInputView: text and keys go to the view's handlers.
package unnamed;

import android.view.inputmethod.BaseInputConnection;

public final class InputConnectionAdapter extends BaseInputConnection {
	public final SessionInputView view;

	public InputConnectionAdapter(SessionInputView view) {
		super(view, false);
		this.view = view;
	}

	@Override
	public final boolean commitText(CharSequence text, int newCursorPosition) {
		throw new UnsupportedOperationException("keyboard");
	}
}
