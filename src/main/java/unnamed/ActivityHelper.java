// Home-screen helper run by TaskDispatcher2 kind 5.
package unnamed;

import com.ralrefen.skylight.android.MainActivity;

public final class ActivityHelper {
	public static void refresh(MainActivity activity) {
		throw new UnsupportedOperationException("home screen");
	}
}
