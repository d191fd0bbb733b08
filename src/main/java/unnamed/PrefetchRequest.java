// One lazy layout prefetch request; it is also the handle returned to the caller.
package unnamed;

public final class PrefetchRequest implements PrefetchHandle {
	/**
	 * The scheduler the request was queued on.
	 */
	public final PrefetchScheduler scheduler;
	public final int index;
	public final Object context;
	public final PrefetchData data;
	/**
	 * The only mutable field. It stays null until assigned after construction, so readers must
	 * allow for null.
	 */
	public ConstraintsValue constraints;

	public PrefetchRequest(PrefetchScheduler scheduler, int index, Object context, PrefetchData data) {
		this.scheduler = scheduler;
		this.index = index;
		this.context = context;
		this.data = data;
	}
}
