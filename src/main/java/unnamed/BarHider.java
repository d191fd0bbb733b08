// Hides the session screen's top bar after it has been shown for a while.
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ralrefen.skylight.android.SessionActivity;

/**
 * A Runnable that hides the session screen's top bar: each run starts a 300 ms fade to transparent
 * on the activity's current bar.
 */
public final class BarHider implements Runnable {
	public final SessionActivity activity;
	public final byte kind;

	public BarHider(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Fades out, then leaves the layout; showBar cancels the fade and brings it back.
		LinearLayout bar = this.activity.bar;
		// ViewPropertyAnimator does not run the end action when the fade is cancelled, so a
		// cancelled fade keeps the bar's visibility.
		bar.animate().alpha(0.0F).setDuration(300L).withEndAction(() -> bar.setVisibility(View.GONE));
	}
}
