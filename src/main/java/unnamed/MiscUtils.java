// Sends the pending intent of a text classification action (copied Compose code, SwitchTask kind 24).
package unnamed;

import android.app.PendingIntent;

/**
 * Fires a pending intent and swallows the exception raised when its owner has cancelled it, so
 * callers need no try block.
 */
public final class MiscUtils {
	public static void sendIntent(PendingIntent intent) {
		try {
			intent.send();
		} catch (PendingIntent.CanceledException e) {
			// A cancelled intent has nothing left to start.
		}
	}
}
