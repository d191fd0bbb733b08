// A key event handler (copied Compose code, SwitchTask kind 0).
package unnamed;

import android.view.KeyEvent;

/**
 * Declares handle for a KeyEvent. The static handleKey just forwards to a given handler.
 */
public interface KeyHandler {
	Object handle(KeyEvent event);

	static Object handleKey(KeyHandler handler, KeyEvent event) {
		return handler.handle(event);
	}
}
