// Array hashing and the secp192k1 field prime of the copied BouncyCastle curve code.
package unnamed;

import org.bouncycastle.math.ec.custom.sec.SecP192K1FieldElement;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.util.Arrays;

/**
 * Helpers for the curve code: the field modulus, converted once into int limbs when the class
 * loads, and a hash over the start of a long array.
 */
public final class ArraySupport {
	// The field prime p = 2^192 - 2^32 - 4553 as six little-endian ints.
	public static final int[] MODULUS = Nat.fromBigInteger(192, SecP192K1FieldElement.Q);

	// Hash of the first len longs of data.
	public static int hash(long[] data, int len) {
		// Only indices 0 to len-1 count, so words past len never change the result.
		return Arrays.hashCode(data, 0, len);
	}
}
