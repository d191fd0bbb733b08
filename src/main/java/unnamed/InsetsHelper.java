// API 30+ window calls for the session screen's full-screen mode.
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsHelper {
	public static void prepare(Window window) {
		throw new UnsupportedOperationException("video");
	}

	public static void configure(WindowInsetsController controller) {
		throw new UnsupportedOperationException("video");
	}
}
