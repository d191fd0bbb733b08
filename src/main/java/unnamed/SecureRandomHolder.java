// The shared random source, and the digest and MAC of the session sign-in.
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomHolder {
	public static final SecureRandom INSTANCE = new SecureRandom();

	// The digest of the parts, in order (the server hello's signed message).
	public static byte[] digest(byte[][] parts) {
		throw new UnsupportedOperationException("session sign-in");
	}

	// The MAC under key of the parts, in order (the host confirmation).
	public static byte[] mac(byte[] key, byte[][] parts) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
