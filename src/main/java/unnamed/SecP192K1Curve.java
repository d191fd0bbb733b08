/*
 * Defines a 192-bit curve whose field elements are six 32-bit ints. The constructor sets the
 * coefficients a = 0 and b = 3, the group order and the cofactor, and builds this instance's
 * single point at infinity. createPoint and createPointWithZs wrap coordinates in ProjectivePoint
 * values of the same kind, with createPoint giving every point one shared z array.
 * batchEncodePoints flattens the x and y of many points into one int table for a MultiplyTable,
 * and randomFieldElement draws elements by rejection.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SecP192K1Curve extends ECCurveBase {

	public final ProjectivePoint infinity;

	public static final BigInteger ORDER = IntFieldElement.Q;
	/**
	 * Shared by every point that createPoint makes, so all of them carry the same one-element z
	 * array.
	 */
	public static final FieldElement[] BASE_POINTS = new FieldElement[]{new IntFieldElement(CurveConstants.ONE)};

	public SecP192K1Curve() {
		super(ORDER);
		// The point at infinity has null coordinates and is made once per curve instance.
		this.infinity = new ProjectivePoint(this, null, null, (byte) 8);
		this.coefficientA = new IntFieldElement(CurveConstants.ZERO);
		this.coefficientB = new IntFieldElement(BigInteger.valueOf(3L));
		this.groupOrder = new BigInteger(1, HexDecoder.decode("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
		this.cofactor = BigInteger.valueOf(1L);
		this.coord = 2;
	}

	@Override
	public final ECCurve copy() {
		return new SecP192K1Curve();
	}

	@Override
	public final TextPaintKt batchEncodePoints(ECPoint[] points, int length) {
		// Each point takes 12 ints, six for x and then six for y, so point i starts at 12 * i;
		// three points fill 36 ints.
		int[] table = new int[length * 12];
		int pos = 0;
		// Each point's x and y must be IntFieldElement for the casts below; a length of 0 gives an
		// empty table.
		for (int index = 0; index < length; index++) {
			ECPoint point = points[index];
			NatMath.copyInto(pos, ((IntFieldElement) point.x).values, table);
			NatMath.copyInto(pos + 6, ((IntFieldElement) point.y).values, table);
			pos += 12;
		}
		return new MultiplyTable(this, length, table, (byte) 7);
	}

	@Override
	public final ECPoint createPoint(FieldElement x, FieldElement y) {
		return new ProjectivePoint(this, x, y, BASE_POINTS, (byte) 8);
	}

	@Override
	public final ECPoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
		return new ProjectivePoint(this, x, y, zs, (byte) 8);
	}

	@Override
	public final FieldElement fromBigInteger(BigInteger bigInteger) {
		return new IntFieldElement(bigInteger);
	}

	@Override
	public final int getBitSize() {
		return 192;
	}

	@Override
	public final ECPoint getInfinity() {
		return this.infinity;
	}

	@Override
	public final BigInteger getOrder() {
		return ORDER;
	}

	@Override
	public final int getByteSize() {
		// 192 bits divided by 8 is 24 bytes, the same size as the six 32-bit ints.
		return 24;
	}

	@Override
	public final FieldElement randomFieldElement(SecureRandom random) {
		int[] values = new int[6];
		do {
			// These 24 bytes fill the six ints that are read next.
			byte[] bytes = new byte[24];
			do {
				random.nextBytes(bytes);
				ByteArrayUtil.toInts(bytes, 0, values, 0, 6);
			} while (NatMath.lessThan(6, values, ArraySupport.MODULUS) == 0);
		} while (NatMath.isZero(6, values) != 0);
		return new IntFieldElement(values);
	}

	@Override
	public final boolean isCoordinateSystemSupported(int coordinateSystem) {
		// Only system 2 is accepted, the same one the constructor sets.
		return coordinateSystem == 2;
	}
}
