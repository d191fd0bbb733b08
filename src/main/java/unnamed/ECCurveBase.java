// An elliptic curve over a prime field (BouncyCastle ECCurve.AbstractFp): its coefficients, order, cofactor, coordinate system and point factory.
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class ECCurveBase extends ECCurve {
	/**
	 * The prime that defines the field; it is fixed at construction. The coefficients, order and
	 * cofactor are public mutable fields that stay null until assigned.
	 */
	public final BigInteger q;
	public FieldElement coefficientA;
	public FieldElement coefficientB;
	public BigInteger groupOrder;
	public BigInteger cofactor;
	/**
	 * The coordinate system id, which is 0 until it is assigned.
	 */
	public int coord;

	public ECCurveBase(BigInteger q) {
		this.q = q;
	}

	public abstract ECCurve copy();

	// A lookup table over the first length points.
	public abstract TextPaintKt batchEncodePoints(ECPoint[] points, int length);

	public abstract ECPoint createPoint(FieldElement x, FieldElement y);

	/**
	 * Builds a point with extra projective Z coordinates, for coordinate systems that keep points
	 * unnormalized.
	 */
	public abstract ECPoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs);

	/**
	 * Maps an integer into the field defined by q.
	 */
	public abstract FieldElement fromBigInteger(BigInteger x);

	public abstract int getBitSize();

	/**
	 * The point at infinity, which is the group's identity element.
	 */
	public abstract ECPoint getInfinity();

	public abstract BigInteger getOrder();

	public abstract int getByteSize();

	/**
	 * The random source is passed in, so the caller chooses it.
	 */
	public abstract FieldElement randomFieldElement(SecureRandom random);

	/**
	 * Lets a caller check a coordinate system id before setting coord to it.
	 */
	public abstract boolean isCoordinateSystemSupported(int coordinateSystem);
}
