// A snapshot a session hands to its cursor sink (EventDispatcher kind 11), which is the statistics listener: about
// once a second while a stream runs, its stop task takes one from the stream's StreamStatistics.
package unnamed;

public final class StatsSnapshot {
	// The frame groups assembled per second since the last snapshot, and the latest bit-rate sample in bits per second.
	public final double framesPerSecond;
	/**
	 * Both rates are final, so a listener holding a snapshot keeps the numbers of that second, for
	 * example 30.0 frames and 4.0e6 bits per second.
	 */
	public final double bitsPerSecond;

	public StatsSnapshot(double framesPerSecond, double bitsPerSecond) {
		this.framesPerSecond = framesPerSecond;
		this.bitsPerSecond = bitsPerSecond;
	}
}
