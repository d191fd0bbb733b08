// An X-Wing private key: the seed, the ML-KEM-768 and X25519 private keys, and the X25519 public key.
package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.MLKEMPrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * Carries the four parts of an X-Wing private key as public final fields. They are set once in the
 * constructor and never changed by this class. The seed is kept as the same array the caller
 * passed.
 */
public final class HybridPrivateKey extends AsymmetricKeyParameter {
	public final byte[] seed;
	public final MLKEMPrivateKeyParameters kemPrivate;
	public final X25519PrivateKeyParameters curvePrivate;
	public final X25519PublicKeyParameters curvePublic;

	public HybridPrivateKey(byte[] seed, MLKEMPrivateKeyParameters kemPrivate, X25519PrivateKeyParameters curvePrivate, X25519PublicKeyParameters curvePublic) {
		// Passing true makes BouncyCastle's isPrivate() return true for this key.
		super(true);
		this.seed = seed;
		this.kemPrivate = kemPrivate;
		this.curvePrivate = curvePrivate;
		this.curvePublic = curvePublic;
	}
}
