// PrivateNetworkSession's bridge connection opened (kind 0) or its open timer ran out (kind 1).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class OpenTask implements Function0 {
	public final PrivateNetworkSession session;
	public final byte kind;

	public OpenTask(PrivateNetworkSession session, byte kind) {
		this.session = session;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("private network route");
	}
}
