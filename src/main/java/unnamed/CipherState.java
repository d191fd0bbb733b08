// One direction of the record cipher: the ChaCha20-Poly1305 key holder and its nonces, 4 zero bytes and a
// big-endian count of the records sealed or opened so far in that direction.
package unnamed;

/**
 * Each seal draws the next nonce, so the counter advances once per record and no two records
 * sealed by one instance share a nonce.
 */
public final class CipherState {
	public final TypedHolder engine;
	/**
	 * Starts at 0, so the first record of a direction uses count 0.
	 */
	public long counter;

	public CipherState(TypedHolder engine) {
		this.engine = engine;
	}

	// A cipher for the 32-byte key (the holder's kind 30).
	public CipherState(byte[] key) {
		this(new TypedHolder(key, (byte) 30));
	}

	// The nonce of the next record.
	public final byte[] nextNonce() {
		// Post-increment: this record takes the current count, and the next one takes count plus
		// one.
		byte[] nonce = new byte[12];
		long count = this.counter++;
		// Writes the count big-endian into bytes 11 down to 4 and leaves bytes 0 to 3 at zero. For
		// example, count 258 gives byte 10 = 1 and byte 11 = 2.
		for (int i = 11; i >= 4; i--) {
			nonce[i] = (byte) count;
			count >>>= 8;
		}
		return nonce;
	}

	// The next record for the plaintext: ciphertext and the 16-byte tag.
	public final byte[] seal(byte[] plain) {
		// Mask 4: no associated data.
		return TypedHolder.encryptChaCha20(this.engine, nextNonce(), plain, null, 4);
	}
}
