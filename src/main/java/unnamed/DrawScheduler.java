/*
 * Runs one pending task on the next draw of the activity's window. It detaches its draw listener
 * once the activity has reported being fully drawn, or after ten seconds. execute stores the task
 * and forces a redraw, attach registers the listener once, onDraw runs and clears the task, and
 * run, posted to the decor view, removes the listener. The installed flag and the pending task are
 * shared by these calls.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.FullyDrawnReporter;

import com.ralrefen.skylight.android.MainActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class DrawScheduler implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
   public final MainActivity activity;
   public final long deadline;
   /**
    * True while the draw listener counts as registered; it is cleared just before the removal is
    * posted, so a later execute takes the unregistered path.
    */
   public boolean installed;
   public Runnable pending;

   public DrawScheduler(MainActivity activity) {
      this.activity = activity;
      // Stop listening for draws after ten seconds at the latest.
      this.deadline = SystemClock.uptimeMillis() + 10000L;
   }

   public final void attach(View view) {
      if (!this.installed) {
         this.installed = true;
         view.getViewTreeObserver().addOnDrawListener(this);
      }

   }

   @Override
   public final void execute(Runnable command) {
      // A newer command replaces one that has not run yet, so only the last one runs on the next
      // draw.
      this.pending = command;
      View decorView = this.activity.getWindow().getDecorView();
      if (this.installed) {
         // invalidate must be called on the main thread, so other threads use postInvalidate
         // instead.
         if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            decorView.invalidate();
         } else {
            decorView.postInvalidate();
         }
      } else {
         decorView.postOnAnimation(new TaskDispatcher2(this, (byte)6));
      }

   }

   @Override
   public final void onDraw() {
      Runnable task = this.pending;
      if (task != null) {
         task.run();
         this.pending = null;
         FullyDrawnReporter reporter = this.activity.getFullyDrawnReporter();
         boolean reported;
         synchronized (reporter) {
            reported = reporter.isFullyDrawnReported();
         }

         if (reported) {
            this.installed = false;
            // ViewTreeObserver rejects removing an OnDrawListener while onDraw is being
            // dispatched, so the removal is posted to run afterwards.
            this.activity.getWindow().getDecorView().post(this);
         }
      } else {
         // With no task pending, the listener stays until the deadline; for example, a draw 10001
         // ms after construction removes it.
         long now = SystemClock.uptimeMillis();
         if (now > this.deadline) {
            this.installed = false;
            this.activity.getWindow().getDecorView().post(this);
         }
      }

   }

   @Override
   public final void run() {
      this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
   }
}
