// Holds a shown ActionMode (TaskDispatcher2 kind 3 finishes it).
package unnamed;

import android.view.ActionMode;

/**
 * Holds the on-screen ActionMode; the field stays null until something assigns it.
 */
public final class ActionModeHolder {
	public ActionMode actionMode;
}
