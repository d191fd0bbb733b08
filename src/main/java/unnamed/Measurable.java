// An animation over vectors of floats (Compose's VectorizedAnimationSpec under the name SettingsStore uses).
package unnamed;

/**
 * Every method takes the same initial, target and initial-velocity vectors, so callers ask for the
 * duration first and then sample value and velocity at play times up to it; when isEnabled returns
 * true, that duration does not bound play time.
 */
public interface Measurable {
	// Whether the animation never ends.
	boolean isEnabled();

	// Duration in nanoseconds, from the initial value, target value and initial velocity.
	long computeHeight(Measurements initial, Measurements target, Measurements velocity);

	// The value at the given play time.
	Measurements computeWidth(long time, Measurements initial, Measurements target, Measurements velocity);

	// The velocity at the given play time.
	Measurements computeOffset(long time, Measurements initial, Measurements target, Measurements velocity);

	// The velocity at the end.
	Measurements computeMeasure(Measurements initial, Measurements target, Measurements velocity);
}
