// lifecycle's report fragment as ProcessLifecycleCallbacks uses it (the real processListener is private).
package unnamed;

import android.app.Fragment;

import androidx.lifecycle.ReportFragment.ActivityInitializationListener;

public final class ReportFragment extends Fragment {
	/**
	 * Static, so one value is shared by every instance.
	 */
	public static int initMarker;
	/**
	 * Null until set; ActivityInitializationListener offers onCreate, onStart and onResume.
	 */
	public ActivityInitializationListener processListener;
}
