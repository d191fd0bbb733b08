// Data (kind 0) and close (kind 1) of PrivateNetworkSession's bridge connection; the bridge's first, empty frame opens the session.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NetworkCallback implements Function1 {
	public final PrivateNetworkSession session;
	public final byte kind;

	public NetworkCallback(PrivateNetworkSession session, byte kind) {
		this.session = session;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		PrivateNetworkSession session = this.session;
		// Kind 1 treats the value as the close reason string. Every other kind treats it as a data
		// frame.
		if (this.kind == 1) {
			session.closeWith((String) value);
		} else if (!session.started) {
			session.started = true;
			Function0 listener = session.openListener;
			if (listener != null) listener.invoke();
		} else if (session.dataListener != null) {
			session.dataListener.invoke(value);
		}
		return Unit.INSTANCE;
	}
}
