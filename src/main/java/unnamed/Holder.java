// A mutable reference to one value (copied library code).
package unnamed;

public final class Holder {
	/**
	 * Starts null; readers see whatever was last assigned, with no synchronization.
	 */
	public Object value;
}
