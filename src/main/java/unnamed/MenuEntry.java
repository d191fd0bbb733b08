// One entry of the session menu: its label and its action.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * An immutable pair of a label and the no-argument action run when the entry is chosen.
 */
public final class MenuEntry {
	public final String label;
	public final Function0 action;

	public MenuEntry(String label, Function0 action) {
		this.label = label;
		this.action = action;
	}
}
