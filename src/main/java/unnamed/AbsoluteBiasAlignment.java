package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class AbsoluteBiasAlignment implements PlacementAlignment {

	public final float horizontalBias;

	public AbsoluteBiasAlignment(float horizontalBias) {
		this.horizontalBias = horizontalBias;
	}

	/**
	 * Offset of an element of the given packed size inside the given packed space.
	 * The high 32 bits follow the horizontal bias; the low 32 bits stay at the top edge.
	 */
	@Override
	public final long align(long size, long space, LayoutDirection layoutDirection) {
		// Free space per axis, packed like the inputs. It is negative when the element is larger
		// than the space.
		long difference = (long) ((int) (space >> 32) - (int) (size >> 32)) << 32
				| (int) (space & 0xffffffffL) - (int) (size & 0xffffffffL) & 0xffffffffL;
		// Bias -1 gives 0, 0 centers, and 1 gives the whole gap. With 100 free and bias 0.5 the
		// offset is round(1.5 * 50) = 75. The vertical part is always 0.
		return (long) Math.round((1.0F + this.horizontalBias) * ((int) (difference >> 32) / 2.0F)) << 32
				| Math.round(0.0F * ((int) (difference & 0xffffffffL) / 2.0F)) & 0xffffffffL;
	}

	@Override
	public final String toString() {
		return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=-1.0)";
	}

	@Override
	public final int hashCode() {
		int result = Float.hashCode(this.horizontalBias);
		return result * 31 + Float.hashCode(-1.0F);
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof AbsoluteBiasAlignment)) {
				return false;
			} else {
				AbsoluteBiasAlignment alignment = (AbsoluteBiasAlignment) other;
				// The vertical bias is fixed at -1, so only horizontalBias tells instances apart.
				return Float.compare(this.horizontalBias, alignment.horizontalBias) == 0 && Float.compare(-1.0F, -1.0F) == 0;
			}
		} else {
			return true;
		}
	}
}
