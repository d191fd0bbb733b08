// The rest of the sign-in after the server hello: derives the keys and sends the credentials.
package unnamed;

/**
 * Keeps what the server hello produced (the shared secret, the signed data and the remote info)
 * until AuthStep decides to go on. send then derives the session keys and writes a single Auth
 * message on the handshake's transport.
 */
public final class AuthContinuation {
	public final byte kind;
	public final HandshakeState state;
	public final RemoteInfo remoteInfo;
	public final boolean trusted;
	public final byte[] sharedSecret;
	public final byte[] signed;

	public AuthContinuation(HandshakeState state, RemoteInfo remoteInfo, boolean trusted, byte[] sharedSecret, byte[] signed, byte kind) {
		this.kind = kind;
		this.state = state;
		this.remoteInfo = remoteInfo;
		this.trusted = trusted;
		this.sharedSecret = sharedSecret;
		this.signed = signed;
	}

	// Sends Auth: the trusted-device proof, or the proof of the password and of the code when one was given.
	public final void send() {
		HandshakeState state = this.state;
		// The derived keys are stored on the state as proof before the send, so later handshake
		// steps can read them.
		DelegateMeasure keys = SessionProtocol.keys(this.sharedSecret, state.hello, this.signed, true);
		state.proof = keys;
		ByteWriter writer = new ByteWriter();
		if (this.trusted) {
			writer.writeByte(SessionProtocol.BY_DEVICE);
			ByteWriter.writeBytes(writer, SessionProtocol.deviceProof(keys, state.savedSecret));
		} else {
			// An empty code means password only, and codeSent records which form was sent.
			// Example: code "" gives BY_PASSWORD; code "123456" gives BY_PASSWORD_AND_CODE.
			state.codeSent = state.code.length() > 0;
			writer.writeByte(state.codeSent ? SessionProtocol.BY_PASSWORD_AND_CODE : SessionProtocol.BY_PASSWORD);
			ByteWriter.writeBytes(writer, SessionProtocol.passwordProof(keys, state.password, state.code));
		}
		state.transport.send(SessionProtocol.message(MessageType.Auth, writer.toByteArray()));
	}
}
