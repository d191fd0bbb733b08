// Four-long (256-bit) value helpers, through BouncyCastle Nat256.
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat256;

/**
 * Thin static forwarders to Nat256's 64-bit-word routines, which treat a long array as a 256-bit
 * number stored least significant word first.
 */
public final class LongArrayOps {
	public static BigInteger toBigInteger(long[] x) {
		return Nat256.toBigInteger64(x);
	}

	public static boolean areEqual(long[] x, long[] y) {
		return Nat256.eq64(x, y);
	}

	public static boolean isOne(long[] x) {
		return Nat256.isOne64(x);
	}

	public static boolean isZero(long[] x) {
		return Nat256.isZero64(x);
	}

	/**
	 * Writes x's four words into z, so z must already hold at least four.
	 */
	public static void copy(long[] x, long[] z) {
		Nat256.copy64(x, z);
	}
}
