/*
 * Represents an element of the binary field with 2^193 elements as four 64-bit words, with the top
 * word holding only bit 192. Addition is a word-by-word XOR, and negation returns the element
 * itself. Products and squares are built in an 8-word extended buffer by Field193Ops and reduced
 * back to 4 words. Each operation writes into a fresh array and wraps it in a new element.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryFieldElement193 extends BinaryFieldElementBase {
	public final long[] values;

	/**
	 * Accepts only a non-negative value of at most 193 bits; null, negative or wider input goes to
	 * Errors.invalidArgument, and the throw ends that branch so the final field needs no
	 * assignment there.
	 */
	public BinaryFieldElement193(BigInteger bigInteger) {
		if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.bitLength() <= 193) {
			this.values = NatMath.fromBigInteger64(193, bigInteger);
		} else {
			Errors.invalidArgument("x value invalid for SecT193FieldElement");
			throw null;
		}
	}

	public BinaryFieldElement193(long[] values) {
		// Stores the given array reference directly, so callers must pass a 4-word array they no
		// longer modify.
		this.values = values;
	}

	@Override
	public final BigInteger toBigInteger() {
		return LongArrayOps.toBigInteger(this.values);
	}

	@Override
	public final int getFieldSize() {
		return 193;
	}

	@Override
	public final FieldElement add(FieldElement b) {
		long[] mine = this.values;
		// The cast means mixing in an element of another field fails with ClassCastException.
		long[] other = ((BinaryFieldElement193) b).values;
		long[] sum = new long[4];
		sum[0] = mine[0] ^ other[0];
		sum[1] = mine[1] ^ other[1];
		sum[2] = mine[2] ^ other[2];
		sum[3] = mine[3] ^ other[3];
		return new BinaryFieldElement193(sum);
	}

	@Override
	public final FieldElement addOne() {
		// Adding 1 in characteristic 2 only flips bit 0, so the other three words are copied
		// unchanged.
		long[] result = new long[4];
		long[] mine = this.values;
		result[0] = mine[0] ^ 1L;
		result[1] = mine[1];
		result[2] = mine[2];
		result[3] = mine[3];
		return new BinaryFieldElement193(result);
	}

	@Override
	public final FieldElement divide(FieldElement b) {
		// Division by zero fails inside invert, before any multiplication happens.
		return this.multiply(b.invert());
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof BinaryFieldElement193)) {
			return false;
		}
		BinaryFieldElement193 other = (BinaryFieldElement193) o;
		return LongArrayOps.areEqual(this.values, other.values);
	}

	@Override
	public final int hashCode() {
		// Hashes all four words, then mixes in a fixed constant.
		return ArraySupport.hash(this.values, 4) ^ 0x1d731f;
	}

	@Override
	public final boolean isOne() {
		return LongArrayOps.isOne(this.values);
	}

	@Override
	public final boolean isZero() {
		return LongArrayOps.isZero(this.values);
	}

	@Override
	public final boolean testBitZero() {
		return (this.values[0] & 1L) != 0L;
	}

	@Override
	public final FieldElement invert() {
		long[] result = new long[4];
		long[] source = this.values;
		// Raises x to 2^193-2, which is x^-1 because x^(2^193-1)=1 for nonzero x. After the first
		// square, acc=x^2. The two 1-step rounds give acc=x^6, then acc=x^14=x^(2^4-2). Each later
		// round squares acc k times and multiplies by acc, which turns x^(2^n-2) into
		// x^(2^(n+k)-2); the k values 3, 6, 12, 24, 48 and 96 carry n from 4 up to 193.
		if (!LongArrayOps.isZero(source)) {
			long[] acc = new long[4];
			long[] tmp = new long[4];
			long[] ext = new long[8];
			Field193Ops.squareExt(source, ext);
			Field193Ops.reduce(ext, acc);
			Field193Ops.squareN(acc, tmp, 1);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(tmp, tmp, 1);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 3);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 6);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 12);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 24);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 48);
			Field193Ops.multiply(acc, tmp, acc);
			Field193Ops.squareN(acc, tmp, 96);
			Field193Ops.multiply(acc, tmp, result);
			return new BinaryFieldElement193(result);
		} else {
			// zero has no inverse
			ArithmeticFailure.raise();
			return null;
		}
	}

	@Override
	public final FieldElement negate() {
		// In characteristic 2, -x equals x, so no new element is built.
		return this;
	}

	@Override
	public final FieldElement square() {
		long[] result = new long[4];
		long[] ext = new long[8];
		Field193Ops.squareExt(this.values, ext);
		Field193Ops.reduce(ext, result);
		return new BinaryFieldElement193(result);
	}

	@Override
	public final boolean isBinaryField() {
		return true;
	}

	@Override
	public final int toBit() {
		return (int) this.values[0] & 1;
	}

	@Override
	public final FieldElement multiply(FieldElement b) {
		long[] result = new long[4];
		Field193Ops.multiply(this.values, ((BinaryFieldElement193) b).values, result);
		return new BinaryFieldElement193(result);
	}

	@Override
	public final FieldElement multiplyAndAdd(FieldElement b, FieldElement x, FieldElement y) {
		return this.multiplyAndAddCore(b, x, y);
	}

	// this * b + x * y
	@Override
	public final FieldElement multiplyAndAddCore(FieldElement b, FieldElement x, FieldElement y) {
		// Both products stay unreduced in 8-word form and are XOR-summed, so a single reduce
		// covers the whole expression; the accumulator starts at zero, so the first addExt just
		// takes the first product.
		long[] bValues = ((BinaryFieldElement193) b).values;
		long[] xValues = ((BinaryFieldElement193) x).values;
		long[] yValues = ((BinaryFieldElement193) y).values;
		long[] accumulator = new long[8];
		long[] product = new long[8];
		Field193Ops.multiplyExt(this.values, bValues, product);
		Field193Ops.addExt(accumulator, product, accumulator);
		product = new long[8];
		Field193Ops.multiplyExt(xValues, yValues, product);
		Field193Ops.addExt(accumulator, product, accumulator);
		long[] result = new long[4];
		Field193Ops.reduce(accumulator, result);
		return new BinaryFieldElement193(result);
	}

	@Override
	public final FieldElement plus(FieldElement b) {
		return this.add(b);
	}

	@Override
	public final FieldElement sqrt() {
		long[] source = this.values;
		// Computes the square root without exponentiation: the 32-bit halves of the unshuffled
		// words are regrouped, with the low halves forming the base words and the high halves
		// (odd01, odd2) folded in with shifts by 8 and 33.
		long even0 = NatMath.unshuffle(source[0]);
		long even1 = NatMath.unshuffle(source[1]);
		long odd01 = even0 >>> 32 | even1 & -4294967296L;
		long even2 = NatMath.unshuffle(source[2]);
		long low2 = source[3] << 32 ^ even2 & 4294967295L;
		long odd2 = even2 >>> 32;
		long[] result = new long[4];
		result[0] = (even0 & 4294967295L | even1 << 32) ^ odd01 << 8;
		result[1] = low2 ^ odd2 << 8 ^ odd01 >>> 56 ^ odd01 << 33;
		result[2] = odd01 >>> 31 ^ odd2 << 33;
		// Only one bit can land in the top word, which matches the 193-bit width.
		result[3] = even2 >>> 63;
		return new BinaryFieldElement193(result);
	}

	// this^2 + b * c
	@Override
	public final FieldElement squareAndMultiply(FieldElement b, FieldElement c) {
		long[] bValues = ((BinaryFieldElement193) b).values;
		long[] cValues = ((BinaryFieldElement193) c).values;
		// Follows the same pattern as multiplyAndAddCore: the square and the product are summed
		// unreduced, then reduced once.
		long[] accumulator = new long[8];
		long[] product = new long[8];
		Field193Ops.squareExt(this.values, product);
		Field193Ops.addExt(accumulator, product, accumulator);
		product = new long[8];
		Field193Ops.multiplyExt(bValues, cValues, product);
		Field193Ops.addExt(accumulator, product, accumulator);
		long[] result = new long[4];
		Field193Ops.reduce(accumulator, result);
		return new BinaryFieldElement193(result);
	}

	@Override
	public final FieldElement squareN(int n) {
		// Zero or a negative count returns this element unchanged.
		if (n < 1) {
			return this;
		} else {
			long[] result = new long[4];
			Field193Ops.squareN(this.values, result, n);
			return new BinaryFieldElement193(result);
		}
	}

	@Override
	public final FieldElement trace() {
		long[] result = new long[4];
		long[] ext = new long[8];
		long[] source = this.values;
		LongArrayOps.copy(source, result);

		// Runs 96 times (i=1,3,…,191). Each pass sets r to r^4 + x, so the result is the sum of
		// x^(4^j) for j=0..96, which is 97 terms.
		for (int i = 1; i < 193; i += 2) {
			Field193Ops.squareExt(result, ext);
			Field193Ops.reduce(ext, result);
			Field193Ops.squareExt(result, ext);
			Field193Ops.reduce(ext, result);
			result[0] ^= source[0];
			result[1] ^= source[1];
			result[2] ^= source[2];
			result[3] ^= source[3];
		}

		return new BinaryFieldElement193(result);
	}
}
