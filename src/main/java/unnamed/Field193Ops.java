// Arithmetic in GF(2^193) on four-long values (eight longs unreduced), through BouncyCastle SecT193Field.
package unnamed;

import java.util.Arrays;

import org.bouncycastle.math.ec.custom.sec.SecT193Field;

/**
 * Elements are four longs and unreduced products eight; reduce turns the eight-long result of the
 * Ext methods back into four.
 */
public final class Field193Ops {
	// zz = x^2, unreduced.
	public static void squareExt(long[] x, long[] zz) {
		// The library call adds into zz, and addition here is XOR, so clearing first makes this an
		// assignment rather than an accumulation.
		Arrays.fill(zz, 0L);
		SecT193Field.squareAddToExt(x, zz);
	}

	// zz = x * y, unreduced.
	public static void multiplyExt(long[] x, long[] y, long[] zz) {
		// Cleared for the same reason as in squareExt.
		Arrays.fill(zz, 0L);
		SecT193Field.multiplyAddToExt(x, y, zz);
	}

	public static void addExt(long[] xx, long[] yy, long[] zz) {
		SecT193Field.addExt(xx, yy, zz);
	}

	public static void reduce(long[] xx, long[] z) {
		SecT193Field.reduce(xx, z);
	}

	public static void multiply(long[] x, long[] y, long[] z) {
		SecT193Field.multiply(x, y, z);
	}

	// z = x^(2^n)
	public static void squareN(long[] x, long[] z, int n) {
		// The library takes n before the output array, the reverse of this method's order.
		SecT193Field.squareN(x, n, z);
	}
}
