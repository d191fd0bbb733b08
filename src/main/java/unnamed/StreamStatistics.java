// A media stream's figures for the statistics: its FrameAssembler's onComplete (an assembled group's Long sequence)
// and onBitrate (a Double sample in bits per second) both land here, on the session's queue.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StreamStatistics implements Function1 {
	// Groups assembled so far; the count and the time (microseconds of System.nanoTime() / 1000) of the last snapshot.
	public int frames;
	public int snapshotFrames;
	public long snapshotTime = System.nanoTime() / 1000L;
	// The latest bit-rate sample, 0 before the first.
	public double bitsPerSecond;

	@Override
	public final Object invoke(Object value) {
		// Only a Double counts as a bit-rate sample; any other value, such as the Long sequence,
		// just increments frames and its value is not read.
		if (value instanceof Double) {
			this.bitsPerSecond = (Double) value;
		} else {
			this.frames++;
		}
		return Unit.INSTANCE;
	}

	// The groups assembled per second since the last snapshot, with the latest bit rate.
	public final StatsSnapshot snapshot() {
		long now = System.nanoTime() / 1000L;
		// The int difference is multiplied by the double 1e6, so the division is floating point:
		// 30 groups over 500000 microseconds gives 60.0 per second.
		StatsSnapshot snapshot = new StatsSnapshot((this.frames - this.snapshotFrames) * 1e6 / (now - this.snapshotTime), this.bitsPerSecond);
		// Moving the baseline makes each snapshot cover only the interval since the previous call.
		this.snapshotFrames = this.frames;
		this.snapshotTime = now;
		return snapshot;
	}
}
