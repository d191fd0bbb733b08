// Base of CloseableBase; its class initializer checks the shared marker.
package unnamed;

public abstract class ResourceBase {
	/**
	 * A plain Object with no state, so only its identity counts.
	 */
	public static final Object marker = new Object();
}
