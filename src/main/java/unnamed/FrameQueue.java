// VideoDecoder's queue of frames waiting for the decoder; index is the queued byte total.
package unnamed;

import kotlin.collections.ArrayDeque;

public final class FrameQueue {
	/**
	 * A Kotlin ArrayDeque: quick to add or take at either end, with no synchronization of its own.
	 */
	public final ArrayDeque tracker = new ArrayDeque();
	public int index;
	public boolean enabled;
	public boolean active;
}
