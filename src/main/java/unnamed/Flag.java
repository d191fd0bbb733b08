// A boolean flag (copied Compose code).
package unnamed;

public final class Flag {
	/**
	 * Starts false; callers set and read it directly, with no synchronization.
	 */
	public boolean value;
}
