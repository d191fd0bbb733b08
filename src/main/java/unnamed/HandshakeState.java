// One sign-in attempt: the local nonce and key, the remote hello, the saved trust and the callbacks.
package unnamed;

public final class HandshakeState {
	public boolean replied;
	public byte[] localNonce;
	public KeyExchange localKey;
	public RemoteInfo remote;
	// This device's trusted-device key and the identity key of the computer that trusts it, or null.
	public byte[] savedSecret;
	public byte[] savedIdentity;
	public Authenticator authenticator;
	// The key schedule: confirmKey, transcript, sendKey and receiveKey.
	public DelegateMeasure proof;
	// Set when a code went out with the password, so a refusal names both.
	public boolean codeSent;
	public Transport transport;
	public TypedHolder executor;
	public ChannelReadyListener onReady;
	// The client hello's body, the password and the six-digit code ("" when none is asked for).
	public byte[] hello;
	public String password = "";
	public String code = "";
	// The session that ends when the attempt fails.
	public StreamController session;

	// Sends the client hello with a fresh nonce and key.
	public final void start(String deviceName) {
		// A new key and 32 random bytes on every start; calling start again replaces both.
		CurveKey key = new CurveKey();
		this.localKey = key;
		this.localNonce = new byte[32];
		SecureRandomHolder.INSTANCE.nextBytes(this.localNonce);
		// The body is kept in hello before being framed as a ClientHello message.
		this.hello = SessionProtocol.clientHello(this.localNonce, key.publicKey(), deviceName);
		// transport must be set before start, or the send throws NullPointerException.
		this.transport.send(SessionProtocol.message(MessageType.ClientHello, this.hello));
	}

	// Ends the attempt with the message; code is null when the remote sent no result.
	public final void fail(String message, ResultCode code) {
		// onReady is cleared before anything else, so it is already null while the session closes.
		this.onReady = null;
		if (code == ResultCode.BadPassword) {
			// Only a BadPassword result sets the reason; any other code, or null, leaves
			// disconnectReason as it was.
			this.session.disconnectReason = DisconnectReason.BadPassword;
		}
		// session must be set, or failing throws NullPointerException instead of closing.
		this.session.closeWithError(message);
	}
}
