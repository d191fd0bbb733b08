// The session's close (kind 0) and error (kind 1) listeners on the session screen.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function1;

public final class SessionEventCallback implements Function1 {
	public final SessionActivity activity;
	public final byte kind;

	/**
	 * Keeps the screen and the listener kind. One class serves both listeners, and they differ
	 * only in the kind byte.
	 */
	public SessionEventCallback(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
