// Registers callbacks on one activity (API 29).
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * The callbacks are added to that activity's own list, not the Application's, so they receive only
 * that activity's lifecycle events.
 */
public final class ActivityHooks {
	public static void register(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
		activity.registerActivityLifecycleCallbacks(callbacks);
	}
}
