package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * This interface has one abstract method, so a lambda can implement it.
 */
public interface ElapsedTimeSource {
    long calculatePosition(final IntRect clock, final long offset, final LayoutDirection direction, final long size);
}
