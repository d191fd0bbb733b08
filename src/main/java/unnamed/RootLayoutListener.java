// Lays the picture out again when the session screen's root changes size.
package unnamed;

import android.view.View;

import com.ralrefen.skylight.android.SessionActivity;

/**
 * onLayoutChange receives both the new and the old edges of the root after each layout pass.
 */
public final class RootLayoutListener implements View.OnLayoutChangeListener {
	public final SessionActivity activity;

	public RootLayoutListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		// Only a new size: updateLayout sets the picture's layout params, which lays the root out again.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			// For example, 1080 by 2400 turning into 2400 by 1080 runs this; moving all edges by
			// the same amount does not.
			this.activity.updateLayout();
		}
	}
}
