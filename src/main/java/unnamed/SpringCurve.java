// A spring float animation: Compose's FloatSpringSpec seen as a FloatCurve.
package unnamed;

import androidx.compose.animation.core.FloatSpringSpec;
import androidx.compose.animation.core.Spring;

/**
 * Every FloatCurve call is forwarded unchanged to the one FloatSpringSpec built in the
 * constructor, so the curve keeps no state of its own.
 */
public final class SpringCurve implements FloatCurve {
	public final FloatSpringSpec spring;

	/**
	 * The damping ratio, stiffness and threshold stay fixed for the curve's lifetime, so a
	 * different spring needs a new SpringCurve.
	 */
	public SpringCurve(float dampingRatio, float stiffness, float visibilityThreshold) {
		this.spring = new FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold);
	}

	// With Compose's default visibility threshold for a spring.
	public SpringCurve(float dampingRatio, float stiffness) {
		this(dampingRatio, stiffness, Spring.DefaultDisplacementThreshold);
	}

	@Override
	public final float getValueFromNanos(long time, float initial, float target, float velocity) {
		// time counts nanoseconds from the start, and the value moves from initial towards target
		// with velocity as its starting speed.
		return this.spring.getValueFromNanos(time, initial, target, velocity);
	}

	@Override
	public final float getVelocityFromNanos(long time, float initial, float target, float velocity) {
		return this.spring.getVelocityFromNanos(time, initial, target, velocity);
	}

	@Override
	public final float getEndVelocity(float initial, float target, float velocity) {
		return this.spring.getEndVelocity(initial, target, velocity);
	}

	@Override
	public final long getDurationNanos(float initial, float target, float velocity) {
		// How long, in nanoseconds, the spring takes to settle within its threshold for these
		// values.
		return this.spring.getDurationNanos(initial, target, velocity);
	}
}
