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
	/**
	 * Final, unlike cipher, so the sending state built from sendKey lasts for the channel's whole
	 * life.
	 */
	public final CipherState sendCipher;
	// Receives (MessageType, payload).
	public Authenticator handler;
	// Messages waiting for the handler, as (MessageType, payload) pairs.
	public final ArrayList pendingMessages = new ArrayList();
	// Partial messages by type code.
	public final HashMap fragments = new HashMap();
	public boolean closed;
	// Set when the remote computer said Bye.
	public boolean ended;
	public long bytesReceived;
	/**
	 * Counts the payload bytes waiting in pendingMessages; QueueDrainTask lowers it as it hands
	 * each message on.
	 */
	public int bufferedBytes;
	// The session the channel belongs to, told when the channel fails.
	public StreamController session;

	public RelayChannel(Transport transport, TypedHolder executor, byte[] sendKey, byte[] receiveKey) {
		this.transport = transport;
		this.executor = executor;
		this.sendKey = sendKey;
		this.receiveKey = receiveKey;
		this.cipher = new CipherState(receiveKey);
		this.sendCipher = new CipherState(sendKey);
	}

	public final void send(MessageType type, byte[] payload) {
		if (!this.closed) {
			// One message may become several records, and they reach the transport in the order
			// records yields them.
			for (Object record : SessionProtocol.records(this.sendCipher, type, payload)) {
				this.transport.send((byte[]) record);
			}
		}
	}

	// Ends the channel once; the session shows the message.
	public final void fail(String message) {
		if (!this.closed) {
			// closed is set before the session is told, so a fail called again from channelFailed
			// does nothing and the session hears of the failure once.
			this.closed = true;
			// Clearing both collections ends any QueueDrainTask loop and drops partial messages.
			this.pendingMessages.clear();
			this.fragments.clear();
			StreamController session = this.session;
			if (session != null) {
				session.channelFailed(this, message);
			}
		}
	}
}
