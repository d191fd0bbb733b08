// Collects a media stream's shard groups into frames.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class FrameAssembler {
	public Long currentSeq;
	public Long latestSeq;
	public long latestTime;
	public final HashSet skipped = new HashSet();
	public final HashMap groups = new HashMap();
	public Function1 onComplete;
	public Function1 onBitrate;

	// Whether group sequence comes after current.
	public static boolean isAfter(long sequence, Long current) {
		throw new UnsupportedOperationException("video");
	}

	public final void flush() {
		throw new UnsupportedOperationException("video");
	}
}
