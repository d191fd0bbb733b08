// Marks a key event as consumed (copied Compose code).
package unnamed;

/**
 * Holds one mutable flag, consumed, that starts false.
 */
public final class KeyEventOwner {
	public boolean consumed;
}
