// The executor pool of a ServiceHost.
package unnamed;

import java.util.concurrent.Executor;

public final class ServicePool {
	/**
	 * Null until set; any Executor fits.
	 */
	public Executor executor;
}
