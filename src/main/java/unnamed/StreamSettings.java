// The video settings sent to the remote computer (EventDispatcher kind 2), in wire order.
package unnamed;

/**
 * An immutable value: every field is final and set once by the constructor, whose parameter order
 * matches the field order.
 */
public final class StreamSettings {
	public final long sessionId;
	public final QualityOption quality;
	public final boolean audioEnabled;
	/**
	 * The constructor does not check maxWidth, maxHeight or fps, so zero or negative values are
	 * stored as given.
	 */
	public final int maxWidth;
	public final int maxHeight;
	public final boolean trackpadEnabled;
	public final int fps;

	public StreamSettings(long sessionId, QualityOption quality, boolean audioEnabled, int maxWidth, int maxHeight, boolean trackpadEnabled, int fps) {
		this.sessionId = sessionId;
		this.quality = quality;
		this.audioEnabled = audioEnabled;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.trackpadEnabled = trackpadEnabled;
		this.fps = fps;
	}
}
