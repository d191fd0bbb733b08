// Multi-word integer helpers of the copied BouncyCastle curve code, through org.bouncycastle.math.raw.
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat192;

/**
 * Static forwarders to BouncyCastle's raw multi-word arithmetic, with isZero turned into a 0 or 1
 * int so results can be combined as masks.
 */
public final class NatMath {
	public static long[] fromBigInteger64(int bits, BigInteger x) {
		// bits sets the word count, so 256 bits gives four longs.
		return Nat.fromBigInteger64(bits, x);
	}

	// Moves the even bits of x to its low half and the odd bits to its high half.
	public static long unshuffle(long x) {
		// For example, 0b1011 has even bits 1,0 and odd bits 1,1, which gives (3 << 32) | 1.
		return Interleave.unshuffle(x);
	}

	// Copies a six-word (192-bit) value into table at offset.
	public static void copyInto(int offset, int[] x, int[] table) {
		Nat192.copy(x, 0, table, offset);
	}

	// All ones when x < y, else 0.
	public static int lessThan(int len, int[] x, int[] y) {
		return Nat.lessThan(len, x, y);
	}

	// 1 when all len words of x are zero, else 0.
	public static int isZero(int len, int[] x) {
		return Nat.isZero(len, x) ? 1 : 0;
	}
}
