// The placeable base of the copied fixed-size intrinsics placeable (compose-ui's Placeable, whose members have mangled JVM names Java can't override).
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds a mutable packed size. A subclass answers alignment-line queries and placement requests.
 */
public abstract class IntrinsicBase {
	/** Width in the high 32 bits, height in the low 32 bits. */
	public long measuredSize;

	/**
	 * Stores the packed value as given: width 100 and height 50 make (100L << 32) | 50 =
	 * 429496729650.
	 */
	public final void setMeasuredSize(long measuredSize) {
		this.measuredSize = measuredSize;
	}

	/** The position of an alignment line, or Integer.MIN_VALUE when unspecified. */
	public abstract int unspecifiedSize(WrapperBase line);

	/** Places at a packed position with a z-index and an optional layer block. */
	public abstract void onPlace(long position, float zIndex, Function1 layerBlock);
}
