// The session screen's window insets.
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.ralrefen.skylight.android.SessionActivity;

public final class RootInsetsListener implements View.OnApplyWindowInsetsListener {
	public final SessionActivity activity;

	public RootInsetsListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
		// The bars keep clear of the system bars and cutouts, and the key bar of the soft keyboard too.
		Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
		// The larger bottom wins: with a 48 px navigation bar and an 800 px keyboard, the key bar
		// gets 800.
		int bottom = Math.max(bars.bottom, insets.getInsets(WindowInsets.Type.ime()).bottom);
		// barScroll gets no bottom padding; only keyBar takes the bottom inset.
		this.activity.barScroll.setPadding(bars.left, bars.top, bars.right, 0);
		this.activity.keyBar.setPadding(bars.left, 0, bars.right, bottom);
		// The key bar comes up with the soft keyboard and goes with it.
		this.activity.keyBarShown = insets.isVisible(WindowInsets.Type.ime());
		// GONE rather than INVISIBLE, so a hidden bar takes no space.
		this.activity.keyBar.setVisibility(this.activity.keyBarShown ? View.VISIBLE : View.GONE);
		// Returned unconsumed, so child views still see the same insets.
		return insets;
	}
}
