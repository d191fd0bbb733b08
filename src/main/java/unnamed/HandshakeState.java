// One sign-in attempt: the local nonce and key, the remote hello, the saved trust and the callbacks.
package unnamed;

public final class HandshakeState {
	public boolean replied;
	public byte[] localNonce;
	public KeyExchange localKey;
	public RemoteInfo remote;
	public byte[] savedSecret;
	public byte[] savedIdentity;
	public Authenticator authenticator;
	// The key schedule: confirmKey, transcript, sendKey and receiveKey.
	public DelegateMeasure proof;
	public boolean allowPassword;
	public Transport transport;
	public TypedHolder executor;
	public TaskDispatcher onReady;

	// Ends the attempt with the message; code is null when the remote sent no result.
	public final void fail(String message, ResultCode code) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
