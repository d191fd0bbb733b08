// Helpers of copied Compose code: a node's composition local, and the Compose type of a key event.
package unnamed;

import android.view.KeyEvent;

import androidx.core.util.Preconditions;

public final class Utils {
	public static <T> T checkNotNull(T reference, Object message) {
		// Gives back the same reference when it is not null; a null reference makes Preconditions
		// throw, using the message.
		return Preconditions.checkNotNull(reference, message);
	}

	public static Object lookup(OffsetNode node, Object local) {
		return node.currentValueOf(local);
	}

	// Compose's KeyEventType: 2 key down, 1 key up, 0 unknown.
	public static int actionOf(KeyEvent event) {
		// Only down and up are told apart; any other action, such as ACTION_MULTIPLE, maps to 0.
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				return 2;
			case KeyEvent.ACTION_UP:
				return 1;
			default:
				return 0;
		}
	}
}
