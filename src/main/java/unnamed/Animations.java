// One float animation per vector component (Compose's internal Animations).
package unnamed;

/**
 * Gives the float animation for the vector component at index, so each component animates on its
 * own.
 */
public interface Animations {
	FloatCurve get(int index);
}
