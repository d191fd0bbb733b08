/*
 * Base type for callbacks invoked per frame with timing and context.
 */
package unnamed;

public abstract class FrameCallback {
    public abstract void onFrame(float frameTime, long timeNanos, FrameContext context);
}
