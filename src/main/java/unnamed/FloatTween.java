/*
 * Fixed-duration float animation. Elapsed nanoseconds are clamped to the duration, turned into a
 * fraction, passed through the easing curve and used to blend start toward end. Velocity is
 * estimated from two samples one millisecond apart.
 */
package unnamed;

public final class FloatTween implements Spec {
    public final int durationMillis;
    public final EasingCurve interpolator;
    public final long durationNanos;
    public final long startTime;

    public FloatTween(final int durationMillis, final EasingCurve interpolator) {
        this.durationMillis = durationMillis;
        this.interpolator = interpolator;
        // Multiplied as a long, so 300 ms becomes 300,000,000 ns without int overflow.
        this.durationNanos = this.durationMillis * 1000000L;
        this.startTime = 0L;
    }

    @Override
    public float interpolate(long delta, final float start, final float end, final float startVelocity) {
        delta -= this.startTime;
        if (delta < 0L) {
            delta = 0L;
        }
        if (delta > this.durationNanos) {
            delta = this.durationNanos;
        }
        float fraction;
        // A zero duration jumps straight to the end value instead of dividing zero by zero.
        if (this.durationMillis == 0) {
            fraction = 1.0f;
        }
        else {
            fraction = delta / (float)this.durationNanos;
        }
        final float transform = this.interpolator.apply(fraction);
        // An eased value of 0 gives start and 1 gives end; start 10, end 20 and eased 0.25 give
        // 12.5.
        return end * transform + start * (1.0f - transform);
    }

    @Override
    public float velocityAt(long n, final float n2, final float n3, final float n4) {
        n -= this.startTime;
        if (n < 0L) {
            n = 0L;
        }
        if (n > this.durationNanos) {
            n = this.durationNanos;
        }
        if (n == 0L) {
            return n4;
        }
        // The change over the last millisecond times 1000 gives units per second; near the start,
        // the earlier sample clamps to time zero.
        final long n5 = n - 1000000L;
        final float previous = this.interpolate(n5, n2, n3, n4);
        return (this.interpolate(n, n2, n3, n4) - previous) * 1000.0f;
    }

    @Override
    public long endTime(final float n, final float n2, final float n3) {
        return this.startTime + this.durationNanos;
    }
}
