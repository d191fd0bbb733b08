/*
 * Per-activity post callbacks that forward resumes to the owner and count starts. When the first
 * activity starts after a stop was sent, they emit ON_START and clear stopSent.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

public final class ProcessPostCallbacks extends ActivityCallbacks {
    final ProcessLifecycleOwner owner;

    public ProcessPostCallbacks(final ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(final Activity activity) {
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(final Activity activity) {
        ++this.owner.startedCounter;
        if (this.owner.startedCounter == 1 && this.owner.stopSent) {
            this.owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            this.owner.stopSent = false;
        }
    }
}
