/*
 * Activity callbacks that keep the counters of a shared ProcessLifecycleOwner and emit its
 * process-wide events. Pre-creation registers ProcessPostCallbacks, which counts starts and
 * resumes, while this class counts pauses and stops.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

public final class ProcessLifecycleCallbacks extends ActivityCallbacks {
    final ProcessLifecycleOwner owner;

    public ProcessLifecycleCallbacks(final ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle) {
        // Below API 29, the owner's initialization listener is attached to the report fragment
        // found by its tag.
        if (Build.VERSION.SDK_INT < 29) {
            final int marker = ReportFragment.initMarker;
            final Fragment fragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            ((ReportFragment)fragmentByTag).processListener = this.owner.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        --this.owner.resumedCounter;
        if (this.owner.resumedCounter == 0) {
            final Handler handler = this.owner.handler;
            // When the last resumed activity pauses, the owner's delayedPause runnable is posted
            // to run 700 ms later.
            handler.postDelayed(this.owner.delayedPause, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(final Activity activity, final Bundle bundle) {
        ActivityHooks.register(activity, new ProcessPostCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        --this.owner.startedCounter;
        // ON_STOP is sent only after a pause was sent; stopSent later lets ON_START fire again.
        if (this.owner.startedCounter == 0 && this.owner.pauseSent) {
            this.owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            this.owner.stopSent = true;
        }
    }
}
