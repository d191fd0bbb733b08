// The session's input queue: coalesces plain moves and tracks the held pointer buttons.
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends input bytes as MessageType.Input messages on the session's control sender. It also keeps a
 * lock, the held buttons, a pending move, a flush flag and a generation counter.
 */
public final class InputSender {
	public final Object lock = new Object();
	public final Set heldButtons = new HashSet();
	public final TypedHolder queue;
	public byte[] pendingMove;
	public boolean flushScheduled;
	public long generation;
	// The session whose record channel carries the input.
	public StreamController session;

	public InputSender(TypedHolder queue) {
		this.queue = queue;
	}

	// Sends one input message, once the session is signed in.
	public final void send(byte[] bytes) {
		// Without a session or a control sender, or with null or empty bytes, the message is
		// dropped rather than queued.
		RelayChannel channel = this.session == null ? null : this.session.controlSender;
		if (channel != null && bytes != null && bytes.length > 0) {
			channel.send(MessageType.Input, bytes);
		}
	}
}
