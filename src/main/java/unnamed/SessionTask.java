// A task on a session's queue: kind 0 starts the session, 1 runs once its transport is open, 3 closes it.
package unnamed;

import kotlin.Unit;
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
		// Every kind other than 0 and 1 closes the session, so kind 3 and any unexpected kind both
		// end up in close().
		if (this.kind == 0) {
			this.session.start();
		} else if (this.kind == 1) {
			this.session.opened();
		} else {
			this.session.close();
		}
		return Unit.INSTANCE;
	}
}
