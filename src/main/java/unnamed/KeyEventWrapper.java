// A Compose key event around the Android one (copied Compose code).
package unnamed;

import android.view.KeyEvent;

/**
 * Wraps one Android KeyEvent, fixed at construction.
 */
public final class KeyEventWrapper {
	public final KeyEvent nativeKeyEvent;

	public KeyEventWrapper(KeyEvent nativeKeyEvent) {
		this.nativeKeyEvent = nativeKeyEvent;
	}
}
