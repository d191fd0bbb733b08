package unnamed;

/**
 * This interface has one abstract method, so a lambda can implement it.
 */
public interface ElapsedTimeSource {
    long advanceTime(final FrameClock clock, final long offset, final LayoutDirection direction, final long size);
}
