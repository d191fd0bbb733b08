// The rest of the sign-in after the server hello: derives the keys and sends the credentials.
package unnamed;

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
}
