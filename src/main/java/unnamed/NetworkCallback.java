// Data (kind 0) and close (kind 1) of PrivateNetworkSession's bridge connection.
package unnamed;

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
		throw new UnsupportedOperationException("private network route");
	}
}
