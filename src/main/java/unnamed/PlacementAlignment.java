// Places an element of a packed size inside a packed space (Compose's Alignment, whose real align is name-mangled).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface PlacementAlignment {
	/**
	 * Returns the element's packed offset within the space. The direction lets start and end swap
	 * in right-to-left layouts.
	 */
	long align(long size, long space, LayoutDirection layoutDirection);
}
