// Receives the seconds since the session's last activity, to decide about a newly found route (kind 15).
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityTask implements Function1 {
	public final SessionActivity activity;
	public final StreamController session;
	public final Object handle;
	public final byte kind;

	public ActivityTask(SessionActivity activity, StreamController session, Object handle, byte kind) {
		this.activity = activity;
		this.session = session;
		this.handle = handle;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object seconds) {
		throw new UnsupportedOperationException("reconnect");
	}
}
