/*
 * View that reports itself as a focusable text editor so the soft keyboard can attach to it, and
 * hands the keyboard an InputConnectionAdapter bound to this view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.ralrefen.skylight.android.SessionActivity;

public final class SessionInputView extends View {
	public final SessionMessageHandler editorState;
	public final SessionMenuAction keyHandler;
	public final SessionMessageHandler selectionState;

	public SessionInputView(SessionActivity context, SessionMessageHandler editorState, SessionMenuAction keyHandler, SessionMessageHandler selectionState) {
		super(context);
		this.editorState = editorState;
		this.keyHandler = keyHandler;
		this.selectionState = selectionState;
		// Focusable in touch mode lets a tap give this view focus, which the input method needs
		// before it connects.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	@Override
	public final boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// These fixed input-type and IME-option values are written into outAttrs before the
		// adapter is returned; the system reads them when the connection is set up.
		outAttrs.inputType = 524433;
		outAttrs.imeOptions = 301989889;
		return new InputConnectionAdapter(this);
	}
}
