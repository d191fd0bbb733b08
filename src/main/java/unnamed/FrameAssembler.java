// Collects a media stream's shard groups into frames.
package unnamed;

import java.net.ProtocolException;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class FrameAssembler {
	/**
	 * Next sequence to hand on, or null until the first assembled group fixes the start.
	 */
	public Long currentSeq;
	/**
	 * Must be set before flush meets an unassembled group, as the give-up test unboxes it.
	 */
	public Long latestSeq;
	public long latestTime;
	public final HashSet skipped = new HashSet();
	/**
	 * Groups by Long sequence key, removed when handed on or given up.
	 */
	public final HashMap groups = new HashMap();
	public Function1 onComplete;
	public Function1 onBitrate;
	// Takes each frame in sequence (an OutgoingFrame).
	public Function1 onFrame;
	// A group still short of shards is given up once a group this many later has shards.
	public static final long MAX_WAIT = 8;

	// Whether group sequence comes after current; sequences wrap at 32 bits, so 0 comes after 0xFFFFFFFF.
	public static boolean isAfter(long sequence, Long current) {
		// E.g. sequence 1 after 0xFFFFFFFF gives distance 2, so true; the reverse gives
		// 0xFFFFFFFE, past half the range, so false; equal values give 0, so false.
		long distance = (sequence - current) & 0xFFFFFFFFL;
		return distance != 0 && distance < 0x80000000L;
	}

	// Hands the groups on in sequence from currentSeq, the first assembled group starting it: an assembled group as
	// a frame; a group none of whose shards came is skipped once a later group is assembled, and one still short of
	// shards once a group MAX_WAIT later has come.
	public final void flush() {
		while (true) {
			if (this.currentSeq == null) {
				this.currentSeq = laterAssembled(null);
				if (this.currentSeq == null) {
					return;
				}
			}
			long sequence = this.currentSeq;
			FrameGroup group = (FrameGroup) this.groups.get(sequence);
			// Removed before onFrame runs, so a group is handed on only once even if the callback
			// throws.
			if (group != null && group.result != null) {
				this.groups.remove(sequence);
				try {
					this.onFrame.invoke(SessionProtocol.readVideoFrame(sequence, group.result, group.flag));
				} catch (ProtocolException e) {
					// A malformed frame is lost like a missing one: the decoder waits for a key frame.
				}
			} else if (group == null && laterAssembled(this.currentSeq) != null) {
				// A group with no shards is passed over only when a later group is ready;
				// otherwise flush stops and waits for it.
				this.skipped.add(sequence);
			} else if (group != null && ((this.latestSeq - sequence) & 0xFFFFFFFFL) >= MAX_WAIT && isAfter(this.latestSeq, this.currentSeq)) {
				this.groups.remove(sequence);
			} else {
				// Stops at the first group that must still wait, so frames are never handed on out
				// of order.
				return;
			}
			// Masked to 32 bits, so after 0xFFFFFFFF comes 0.
			this.currentSeq = (sequence + 1) & 0xFFFFFFFFL;
		}
	}

	// The earliest assembled group after sequence (after none: the earliest of all), or null.
	public final Long laterAssembled(Long sequence) {
		// Scans every group on each call, keeping the earliest by the wrapped order.
		Long found = null;
		for (Object key : this.groups.keySet()) {
			Long candidate = (Long) key;
			if (((FrameGroup) this.groups.get(candidate)).result != null && (sequence == null || isAfter(candidate, sequence))
					&& (found == null || isAfter(found, candidate))) {
				found = candidate;
			}
		}
		return found;
	}
}
