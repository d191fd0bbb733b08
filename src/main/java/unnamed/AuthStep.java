// The sign-in step the authenticator answers: true to go on with the sign-in, false to stop it.
package unnamed;

/**
 * Carries the handshake state, the trust flag and the continuation to run. handle either sends
 * Auth through the continuation or fails the handshake with a cancellation message.
 */
public final class AuthStep {
	public final byte kind;
	public final HandshakeState state;
	public final boolean trusted;
	public final AuthContinuation continuation;
	public final RemoteInfo remoteInfo;

	public AuthStep(HandshakeState state, boolean trusted, AuthContinuation continuation, RemoteInfo remoteInfo, byte kind) {
		this.kind = kind;
		this.state = state;
		this.trusted = trusted;
		this.continuation = continuation;
		this.remoteInfo = remoteInfo;
	}

	// Runs on the session's queue.
	public final void handle(Boolean accepted) {
		// accepted is unboxed here, so a null answer throws NullPointerException instead of taking
		// either branch.
		if (accepted) {
			this.continuation.send();
		} else {
			this.state.fail("The sign-in was cancelled.", null);
		}
	}
}
