// lifecycle-process's ProcessLifecycleOwner state as its copied callbacks use it (the real members are package-private).
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment.ActivityInitializationListener;

public final class ProcessLifecycleOwner {
	public int startedCounter;
	public int resumedCounter;
	/**
	 * Both flags start true, so the first resume and the first start send their events.
	 */
	public boolean pauseSent = true;
	public boolean stopSent = true;
	/**
	 * handler and registry start null and must be assigned before activityResumed runs.
	 */
	public Handler handler;
	public LifecycleRegistry registry;
	public final Runnable delayedPause = new TaskDispatcher2(this, (byte) 9);
	public ActivityInitializationListener initializationListener;

	public final void activityResumed() {
		this.resumedCounter++;
		// Only the step from zero to one resumed activity acts. Later resumes only raise the
		// count.
		if (this.resumedCounter == 1) {
			// If ON_PAUSE was already sent, the process resumes again. Otherwise a pause is still
			// pending as delayedPause, and removing it means a quick switch between activities
			// never reports a pause or a resume.
			if (this.pauseSent) {
				this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
				this.pauseSent = false;
			} else {
				this.handler.removeCallbacks(this.delayedPause);
			}
		}
	}
}
