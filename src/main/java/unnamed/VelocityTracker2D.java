// A two-axis pointer velocity tracker: one Compose VelocityTracker1D per axis.
package unnamed;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

public final class VelocityTracker2D {
	/**
	 * Each axis has its own tracker, so x and y samples never mix.
	 */
	public final Axis xTracker = new Axis();
	public final Axis yTracker = new Axis();

	public static final class Axis {
		public final VelocityTracker1D tracker = new VelocityTracker1D();

		// The velocity, clamped to maximum.
		public final float computeVelocity(float maximum) {
			// The clamp works both ways: a computed -3000 with maximum 2000 gives -2000.
			return this.tracker.calculateVelocity(maximum);
		}
	}
}
