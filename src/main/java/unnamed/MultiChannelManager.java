// A subscription manager for several channels, filled from a single-channel one when a second channel appears.
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiChannelManager implements SubscriptionManager {
	public final ArrayList pending = new ArrayList();

	@Override
	public final Function1<Object, Unit> observerFor(WatchChannel channel) {
		throw new UnsupportedOperationException("snapshot subscriptions");
	}

	@Override
	public final void begin(WatchChannel channel) {
		throw new UnsupportedOperationException("snapshot subscriptions");
	}

	@Override
	public final void finish() {
		throw new UnsupportedOperationException("snapshot subscriptions");
	}
}
