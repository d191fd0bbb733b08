// Throw helper of the copied snapshot subscription code.
package unnamed;

/**
 * fail never returns normally, so callers can use it as a check that ends the current path.
 */
public final class ManagerErrors {
	// A failed check: throws IllegalStateException with the message.
	public static void fail(String message) {
		throw new IllegalStateException(message);
	}
}
