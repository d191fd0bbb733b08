// API 30+ window calls for the session screen's full-screen mode.
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Holds two static calls that exist only on API 30 and later. Callers must check the SDK level
 * before using either one.
 */
public final class InsetsHelper {
	// The content is laid out under the system bars.
	public static void prepare(Window window) {
		// With this set to false, the app must apply the insets itself.
		window.setDecorFitsSystemWindows(false);
	}

	// Hidden bars come back for a moment with a swipe from the edge.
	public static void configure(WindowInsetsController controller) {
		controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
	}
}
