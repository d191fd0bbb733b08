// A lookup table of curve points, twelve ints (x then y) per point (BouncyCastle's SecP192K1Curve table, kind 7).
package unnamed;

/**
 * An immutable holder of a curve, a point count and the flat int table; point i's x starts at
 * index 12*i and its y starts six ints later.
 */
public final class MultiplyTable extends TextPaintKt {
	public final ECCurve curve;
	public final int length;
	public final int[] table;
	public final byte kind;

	public MultiplyTable(ECCurve curve, int length, int[] table, byte kind) {
		this.curve = curve;
		this.length = length;
		this.table = table;
		this.kind = kind;
	}
}
