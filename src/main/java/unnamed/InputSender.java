// The session's input queue: coalesces plain moves and tracks the held pointer buttons.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class InputSender {
	public final Object lock = new Object();
	public final Set heldButtons = new HashSet();
	public final TypedHolder queue;
	public byte[] pendingMove;
	public boolean flushScheduled;
	public long generation;

	public InputSender(TypedHolder queue) {
		this.queue = queue;
	}
}
