// The session screen's window insets.
package unnamed;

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
		throw new UnsupportedOperationException("video");
	}
}
