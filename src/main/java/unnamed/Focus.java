// A cached value cleared on text input (copied Compose code).
package unnamed;

public final class Focus {
	/**
	 * Starts null, and is null again after each clearing, so readers must handle null.
	 */
	public Object cached;
}
