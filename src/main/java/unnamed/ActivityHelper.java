// Home-screen helper run by TaskDispatcher2 kind 5: the activity's menu-host runnable (androidx.activity
// ComponentActivity hands MenuHostHelper a Runnable that calls invalidateMenu()). Nothing in the tree builds kind 5.
package unnamed;

import com.ralrefen.skylight.android.MainActivity;

/**
 * Asks the given MainActivity to invalidateMenu, so its menu is rebuilt from the current menu
 * providers the next time it is prepared.
 */
public final class ActivityHelper {
	public static void refresh(MainActivity activity) {
		activity.invalidateMenu();
	}
}
