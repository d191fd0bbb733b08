// A service ShutdownTask tears down: stop() ends it, and pool holds its executor.
package unnamed;

public abstract class ServiceHost {
	/**
	 * Null until set; ShutdownTask reaches the executor through it.
	 */
	public ServicePool pool;

	public abstract void stop();
}
