// A prefetch request queued with a priority (1 high, 0 normal).
package unnamed;

public final class PrioritizedTask {
	/**
	 * Stored as given, since this class does not check the range.
	 */
	public final int priority;
	public final PrefetchRequest request;

	public PrioritizedTask(int priority, PrefetchRequest request) {
		this.priority = priority;
		this.request = request;
	}
}
