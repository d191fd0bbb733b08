// A curve point in projective coordinates: x, y and the z coordinates (BouncyCastle SecP192K1Point, kind 8).
package unnamed;

/**
 * x and y go to ECPoint; the curve, the z coordinates and kind are final here, so a point never
 * changes once built.
 */
public final class ProjectivePoint extends ECPoint {
	public final ECCurve curve;
	public final FieldElement[] zs;
	public final byte kind;

	public ProjectivePoint(ECCurve curve, FieldElement x, FieldElement y, byte kind) {
		// Passes null for zs, which is how the curve builds its point at infinity.
		this(curve, x, y, null, kind);
	}

	public ProjectivePoint(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs, byte kind) {
		super(x, y);
		this.curve = curve;
		this.zs = zs;
		this.kind = kind;
	}
}
