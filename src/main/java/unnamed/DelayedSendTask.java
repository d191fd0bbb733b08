// Sends the pending pointer move of an InputSender, unless a newer generation replaced it.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelayedSendTask implements Function0 {
	public final InputSender sender;
	/**
	 * The sender's generation when this task was scheduled; a newer value on the sender means the
	 * move this task was meant for has been replaced.
	 */
	public final long generation;
	public final byte kind;

	public DelayedSendTask(InputSender sender, long generation, byte kind) {
		this.sender = sender;
		this.generation = generation;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		byte[] move;
		synchronized (this.sender.lock) {
			// A stale task returns without touching the pending move or the flag, leaving them to
			// the task for the current generation.
			if (this.generation != this.sender.generation) {
				return kotlin.Unit.INSTANCE;
			}
			move = this.sender.pendingMove;
			// The move is taken and cleared while the lock is held, so each pending move is picked
			// up by one send only.
			this.sender.pendingMove = null;
			this.sender.flushScheduled = false;
		}
		// The send runs outside the lock, so it does not hold up code that queues new moves.
		this.sender.send(move);
		return kotlin.Unit.INSTANCE;
	}
}
