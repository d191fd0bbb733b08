// Fling decay parameters (Compose's FlingCalculator): friction and screen density.
package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * Both fields are fixed at construction. The density allows distances and velocities to be
 * converted between dp and pixels.
 */
public final class DecayCurve {
	public final float friction;
	public final Density density;

	public DecayCurve(float friction, Density density) {
		this.friction = friction;
		this.density = density;
	}
}
