// A task posted to a view: kind 11 shows the soft keyboard for it (androidx.core SoftwareKeyboardControllerCompat).
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewTask implements Runnable {
	public final View view;
	public final byte kind;

	public ViewTask(View view, byte kind) {
		this.view = view;
		this.kind = kind;
	}

	/**
	 * The input method service is looked up from the view's own context each run; flag 0 asks for
	 * a plain show with neither SHOW_IMPLICIT nor SHOW_FORCED.
	 */
	@Override
	public final void run() {
		((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.view, 0);
	}
}
