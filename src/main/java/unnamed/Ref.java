// A reference slot with its owner (copied Compose runtime code).
package unnamed;

public final class Ref {
	/**
	 * Mutable, and null until something sets it.
	 */
	public Object owner;
}
