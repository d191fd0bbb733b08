// Throw helper of the copied Compose layout code.
package unnamed;

/**
 * Holds one static helper that always throws IllegalStateException.
 */
public final class LayoutErrors {
	// A failed check: throws IllegalStateException with the message.
	public static void fail(String message) {
		throw new IllegalStateException(message);
	}
}
