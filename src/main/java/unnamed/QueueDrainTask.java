// Hands a relay channel's queued messages to its handler, in order.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class QueueDrainTask implements Function0 {
	public final byte kind;
	public final RelayChannel channel;

	public QueueDrainTask(RelayChannel channel, byte kind) {
		this.kind = kind;
		this.channel = channel;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("session sign-in");
	}
}
