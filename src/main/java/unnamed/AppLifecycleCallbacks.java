// Tracks started activities: when the app comes to the foreground, the private network is woken.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralrefen.skylight.android.FarwinkApp;

/**
 * Counts the activities that are started but not yet stopped, and wakes the private network when
 * that count goes from zero to one, that is, when the first activity starts after all were
 * stopped. The other callbacks do nothing.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
	public final FarwinkApp app;
	/**
	 * Changed only from lifecycle callbacks, which Android delivers on the main thread.
	 */
	public int started;

	public AppLifecycleCallbacks(FarwinkApp app) {
		this.app = app;
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		// The post-increment tests the old count. With 0 started, this wakes the network and
		// leaves 1; a second activity starting (1 to 2) does not wake it.
		if(this.started++ == 0) {
			this.app.getPrivateNet().wake();
		}
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		this.started--;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle state) {
	}

	@Override
	public final void onActivityResumed(Activity activity) {
	}

	@Override
	public final void onActivityPaused(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle state) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}
}
