// The soft-keyboard controller for API 30 and later: holds the view whose window insets it controls.
package unnamed;

import android.view.View;

public final class ViewInsetsApi30 {
	/**
	 * Not final, unlike kind, so the controlled view can be swapped after construction.
	 */
	public View view;
	public final byte kind;

	public ViewInsetsApi30(View view, byte kind) {
		this.view = view;
		this.kind = kind;
	}
}
