// An element of a binary field GF(2^m) (BouncyCastle ECFieldElement.AbstractF2m).
package unnamed;

import java.math.BigInteger;

/**
 * Declares the arithmetic every element of a binary field must provide, including fused forms such
 * as multiplyAndAdd and squareAndMultiply, the trace and the square root; this class implements
 * none of it.
 */
public abstract class BinaryFieldElementBase extends FieldElement {
	public abstract BigInteger toBigInteger();

	public abstract int getFieldSize();

	public abstract FieldElement add(FieldElement b);

	public abstract FieldElement addOne();

	public abstract FieldElement plus(FieldElement b);

	public abstract FieldElement multiply(FieldElement b);

	// this * b + x * y
	public abstract FieldElement multiplyAndAdd(FieldElement b, FieldElement x, FieldElement y);

	public abstract FieldElement multiplyAndAddCore(FieldElement b, FieldElement x, FieldElement y);

	public abstract FieldElement divide(FieldElement b);

	/**
	 * In characteristic 2 every element is its own negative.
	 */
	public abstract FieldElement negate();

	public abstract FieldElement square();

	// this^2 + b * c
	public abstract FieldElement squareAndMultiply(FieldElement b, FieldElement c);

	public abstract FieldElement squareN(int n);

	/**
	 * In a binary field squaring is a bijection, so every element has exactly one square root.
	 */
	public abstract FieldElement sqrt();

	public abstract FieldElement trace();

	public abstract int toBit();

	public abstract boolean isOne();

	public abstract boolean isZero();

	public abstract boolean testBitZero();

	public abstract boolean isBinaryField();
}
