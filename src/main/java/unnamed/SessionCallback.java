// The session screen's callbacks, chosen by kind: the session's listeners, the listing's found route, and the UI-thread dispatcher (10).
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function1;

public final class SessionCallback implements Function1 {
	// The job that writes each kind's body.
	private static final String[] JOBS = {"file transfer", "session menu", "audio", "session sign-in", "session menu", "video",
			"pointer input", "clipboard", "", "reconnect", "session sign-in", "file transfer"};
	public final SessionActivity activity;
	public final byte kind;

	public SessionCallback(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		throw new UnsupportedOperationException(JOBS[this.kind]);
	}
}
