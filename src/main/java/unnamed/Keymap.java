// The key mapping of text fields: the binding of a key event (copied Compose code); the mapping is not in the tree.
package unnamed;

import android.view.KeyEvent;

/**
 * Offers one shared instance, DEFAULT, on which callers invoke find with a key event.
 */
public final class Keymap {
	public static final Keymap DEFAULT = new Keymap();

	// The binding of the event, or null.
	public final KeyBinding find(KeyEvent event) {
		throw new UnsupportedOperationException("library copy: key mapping not in the tree");
	}
}
