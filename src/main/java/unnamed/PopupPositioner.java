/*
 * Computes a popup's packed position from its anchor bounds, window size, layout direction and
 * packed popup size.
 */
package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * This interface has one abstract method, so a lambda can implement it.
 */
public interface PopupPositioner {
    long calculatePosition(final IntRect anchorBounds, final long windowSize, final LayoutDirection layoutDirection, final long popupSize);
}
