// How many times ReconnectRunnable has looked for a route.
package unnamed;

public final class RetryCounter {
	/**
	 * Mutable and starts at 0; nothing here puts a limit on it.
	 */
	public int count;
}
