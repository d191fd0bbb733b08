// The shared random source, and the digest (SHA-256) and MAC (HMAC-SHA256) of the session sign-in.
package unnamed;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecureRandomHolder {
	/**
	 * A single instance for the whole process, created when the class loads.
	 */
	public static final SecureRandom INSTANCE = new SecureRandom();

	// The digest of the parts, in order (the server hello's signed message).
	public static byte[] digest(byte[][] parts) {
		try {
			// A new digest on every call, so calls from different threads share no state.
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			for (byte[] part : parts) {
				digest.update(part);
			}
			return digest.digest();
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	// The MAC under key of the parts, in order (the host confirmation).
	public static byte[] mac(byte[] key, byte[][] parts) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			// Each call keys a new Mac with key and returns its 32-byte result.
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			for (byte[] part : parts) {
				mac.update(part);
			}
			return mac.doFinal();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
