// An element of the secp192k1 prime field in six little-endian ints (BouncyCastle SecP192K1FieldElement).
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP192K1Field;
import org.bouncycastle.math.ec.custom.sec.SecP192K1FieldElement;

/**
 * Wraps the six-int form of a secp192k1 field element. It uses BouncyCastle's SecP192K1Field for
 * both the conversion and the inversion.
 */
public final class IntFieldElement extends FieldElement {
	public static final BigInteger Q = SecP192K1FieldElement.Q;

	public final int[] values;

	public IntFieldElement(BigInteger x) {
		this.values = SecP192K1Field.fromBigInteger(x);
	}

	public IntFieldElement(int[] values) {
		this.values = values;
	}

	@Override
	public final FieldElement invert() {
		// Six 32-bit ints give the 192 bits of the field.
		int[] z = new int[6];
		// inv reads values and writes the inverse into z, so this element stays unchanged and the
		// result is a new element.
		SecP192K1Field.inv(this.values, z);
		return new IntFieldElement(z);
	}
}
