// Schedules lazy layout prefetch requests on its executor.
package unnamed;

public interface PrefetchScheduler {
	/**
	 * Returns the executor as Object, and callers cast it to the type they need.
	 */
	Object getExecutor();
}
