// An X-Wing public key: the ML-KEM-768 and X25519 public keys.
package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * Carries the two public halves of an X-Wing key as final fields, both set once in the
 * constructor.
 */
public final class HybridPublicKey extends AsymmetricKeyParameter {
	public final MLKEMPublicKeyParameters kemPublic;
	public final X25519PublicKeyParameters curvePublic;

	public HybridPublicKey(MLKEMPublicKeyParameters kemPublic, X25519PublicKeyParameters curvePublic) {
		// Passing false makes isPrivate() return false for this key.
		super(false);
		this.kemPublic = kemPublic;
		this.curvePublic = curvePublic;
	}
}
