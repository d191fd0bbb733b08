// A lazy layout's prefetch state: its scheduler (null when none) and its prefetch context.
package unnamed;

public interface PrefetchState {
	PrefetchScheduler getScheduler();

	/**
	 * Returned untyped, so callers cast it.
	 */
	Object getContext();
}
