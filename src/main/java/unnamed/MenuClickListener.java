// Runs the session-menu entry that was tapped.
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Maps the tapped position straight to the entry at the same index, so entries must be in the
 * order the dialog shows them.
 */
public final class MenuClickListener implements DialogInterface.OnClickListener {
	public final ArrayList entries;
	public final byte kind;

	public MenuClickListener(ArrayList entries, byte kind) {
		this.entries = entries;
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((MenuEntry) this.entries.get(which)).action.invoke();
	}
}
