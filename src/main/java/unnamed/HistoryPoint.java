// A historical pointer sample: time, position, pinch scale, swipe pan and the original event position.
package unnamed;

/**
 * All fields are final and set once, so a recorded sample never changes after the constructor.
 */
public final class HistoryPoint {
	public final long uptime;
	public final long position;
	public final float scaleFactor;
	public final long panOffset;
	public final long originalEventPosition;

	public HistoryPoint(long uptime, long position, float scaleFactor, long panOffset, long originalEventPosition) {
		this.uptime = uptime;
		this.position = position;
		this.scaleFactor = scaleFactor;
		this.panOffset = panOffset;
		this.originalEventPosition = originalEventPosition;
	}
}
