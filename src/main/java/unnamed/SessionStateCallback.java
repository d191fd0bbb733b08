// The session's password listener (kind 13): asks for the password or code the remote computer wants.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.functions.Function1;

public final class SessionStateCallback implements Function1 {
	public final SessionActivity activity;
	public final StreamController session;
	public final byte kind;

	public SessionStateCallback(SessionActivity activity, StreamController session, byte kind) {
		this.activity = activity;
		this.session = session;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
