// Hides the session screen's top bar after it has been shown for a while.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

public final class BarHider implements Runnable {
	public final SessionActivity activity;
	public final byte kind;

	public BarHider(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void run() {
		throw new UnsupportedOperationException("session menu");
	}
}
