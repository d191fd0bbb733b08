// A scroll observation of the accessibility delegate: the scroll ranges and the last positions read (copied Compose code).
package unnamed;

import androidx.compose.ui.semantics.ScrollAxisRange;

public final class SliderState {
	public int pointerId;
	public ScrollAxisRange xReading;
	public ScrollAxisRange yReading;
	/**
	 * These are Float objects rather than float values, so either last position can be null.
	 */
	public Float lastX;
	public Float lastY;
}
