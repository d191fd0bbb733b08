// Hands a relay channel's queued messages to its handler, in order.
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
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
		RelayChannel channel = this.channel;
		// All three conditions are checked again before each message, so a handler that closes the
		// channel or clears handler stops the drain at once.
		while (!channel.closed && channel.handler != null && !channel.pendingMessages.isEmpty()) {
			Pair message = (Pair) channel.pendingMessages.remove(0);
			byte[] payload = (byte[]) message.getSecond();
			// Lowered before the handler runs; draining 100- and 50-byte payloads lowers
			// bufferedBytes by 150.
			channel.bufferedBytes -= payload.length;
			channel.handler.accept(message.getFirst(), payload);
		}
		return Unit.INSTANCE;
	}
}
