// Private Connection card: the sign-in button asks the private network to log in.
package unnamed;

import com.ralrefen.skylight.android.PrivateNet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds only the network. Each press calls login again, with no check on whether a login is
 * already under way.
 */
public final class NetTask implements Function0 {
	public final PrivateNet net;

	/** Kind 17 (the sign-in button) is the only kind built. */
	public NetTask(PrivateNet net, byte kind) {
		this.net = net;
	}

	@Override
	public final Object invoke() {
		this.net.login();
		return Unit.INSTANCE;
	}
}
