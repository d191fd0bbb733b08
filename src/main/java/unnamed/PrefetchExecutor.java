// Runs lazy layout prefetch requests.
package unnamed;

public interface PrefetchExecutor {
	/**
	 * Takes one request per call. The executor decides when that request runs.
	 */
	void submit(PrefetchRequest request);
}
