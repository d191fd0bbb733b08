// A float animation spec (Compose's FloatAnimationSpec) under FloatTween's member names.
package unnamed;

public interface Spec {
	float interpolate(long playTimeNanos, float start, float end, float startVelocity);

	float velocityAt(long playTimeNanos, float start, float end, float startVelocity);

	/**
	 * The duration in nanoseconds for the given start, end and starting velocity.
	 */
	long endTime(float start, float end, float startVelocity);
}
