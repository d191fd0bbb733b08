// The soft keyboard's connection to SessionInputView: text and keys go to the view's handlers.
package unnamed;

import android.view.inputmethod.BaseInputConnection;

/**
 * Routes soft-keyboard text, key events and deletions to lambdas held by SessionInputView.
 */
public final class InputConnectionAdapter extends BaseInputConnection {
	public final SessionInputView view;

	public InputConnectionAdapter(SessionInputView view) {
		super(view, false);
		this.view = view;
	}

	@Override
	public final boolean commitText(CharSequence text, int newCursorPosition) {
		// The text goes to editorState as a plain String. Returning true reports the commit as
		// handled.
		this.view.editorState.invoke(text.toString());
		return true;
	}

	// Enter, Backspace and the other keys a soft keyboard sends as key events.
	@Override
	public final boolean sendKeyEvent(android.view.KeyEvent event) {
		// The handler's result is unboxed, so selectionState must return a non-null Boolean.
		return (Boolean) this.view.selectionState.invoke(event);
	}

	// A soft keyboard's Backspace over text it doesn't see.
	@Override
	public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
		// Any positive count gives a single keyHandler call: beforeLength 3 still calls it once.
		// afterLength alone triggers nothing.
		if (beforeLength > 0) {
			this.view.keyHandler.invoke();
		}
		return true;
	}
}
