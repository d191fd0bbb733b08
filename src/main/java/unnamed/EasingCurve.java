// Maps an animation fraction to an eased fraction (Compose's Easing).
package unnamed;

public interface EasingCurve {
	/**
	 * Returns the eased progress for a time fraction, normally from 0 to 1.
	 */
	float apply(float fraction);
}
