// Receives the seconds since the session's last activity, to decide about a newly found route (kind 15).
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function1;

/**
 * Receives the session's idle time in seconds, or null, and uses it to decide whether a route
 * found by a probe should replace the connection of the running session.
 */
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

	// On the main thread. The probe's socket is closed either way. The session moves to the route found when it is
	// another host or port than the session's own, or when the session can't tell its last activity (it is closing
	// or has no control channel); the same route leaves the session as it is.
	@Override
	public final Object invoke(Object seconds) {
		FoundRoute found = (FoundRoute) this.handle;
		found.close();
		ConnectionTarget current = this.session.target;
		// The identity check drops an answer that arrives after the activity has moved to another
		// session. Example: same host, port 4000 against 4001, seconds 5 gives a reconnect; same
		// host and port with seconds 5 gives nothing; seconds null always gives a reconnect.
		if (this.session == this.activity.session
				&& (seconds == null || !found.target.host.equals(current.host) || found.target.port != current.port)) {
			this.activity.connect(new ConnectRequest(found.target));
		}
		return kotlin.Unit.INSTANCE;
	}
}
