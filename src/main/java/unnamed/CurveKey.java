// A fresh X25519 key of the handshake's key agreement (each side makes one per sign-in).
package unnamed;

import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

public final class CurveKey implements KeyExchange {
	/**
	 * The key is drawn once per instance from the shared random source, so every agreement made by
	 * one object uses the same private key.
	 */
	public final X25519PrivateKeyParameters key = new X25519PrivateKeyParameters(SecureRandomHolder.INSTANCE);

	public final byte[] publicKey() {
		// The public key is derived from the private key on each call rather than cached, and it
		// is 32 bytes long for X25519.
		return this.key.generatePublicKey().getEncoded();
	}

	@Override
	public final byte[] agree(byte[] remoteKey) {
		X25519Agreement agreement = new X25519Agreement();
		agreement.init(this.key);
		// The agreement size for X25519 is 32 bytes.
		byte[] secret = new byte[agreement.getAgreementSize()];
		// Throws for a remote key of the wrong size or one that gives an all-zero secret.
		agreement.calculateAgreement(new X25519PublicKeyParameters(remoteKey, 0), secret, 0);
		// Both sides get the same bytes when each passes in the other's public key.
		return secret;
	}
}
