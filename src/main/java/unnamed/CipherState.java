// One direction of the record cipher: the ChaCha20-Poly1305 key holder and its nonces.
package unnamed;

public final class CipherState {
	public final TypedHolder engine;

	public CipherState(TypedHolder engine) {
		this.engine = engine;
	}

	// The nonce of the next record.
	public final byte[] nextNonce() {
		throw new UnsupportedOperationException("session sign-in");
	}
}
