// The encrypted record channel over a transport: received records, fragments and queued messages.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class RelayChannel {
	public final Transport transport;
	public final TypedHolder executor;
	public final byte[] sendKey;
	public final byte[] receiveKey;
	// The receiving cipher, set up by the key schedule.
	public CipherState cipher;
	// Receives (MessageType, payload).
	public Authenticator handler;
	// Messages waiting for the handler, as (MessageType, payload) pairs.
	public final ArrayList pendingMessages = new ArrayList();
	// Partial messages by type code.
	public final HashMap fragments = new HashMap();
	public boolean closed;
	public boolean ended;
	public long bytesReceived;
	public int bufferedBytes;

	public RelayChannel(Transport transport, TypedHolder executor, byte[] sendKey, byte[] receiveKey) {
		this.transport = transport;
		this.executor = executor;
		this.sendKey = sendKey;
		this.receiveKey = receiveKey;
	}

	public final void send(MessageType type, byte[] payload) {
		throw new UnsupportedOperationException("session sign-in");
	}

	public final void fail(String message) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
