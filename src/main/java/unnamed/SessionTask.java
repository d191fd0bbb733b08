// A task on a session's queue: kind 0 starts the session, kind 3 closes it.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SessionTask implements Function0 {
	public final StreamController session;
	public final byte kind;

	public SessionTask(StreamController session, byte kind) {
		this.session = session;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException(this.kind == 0 ? "session sign-in" : "disconnect");
	}
}
