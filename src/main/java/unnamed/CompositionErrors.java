// Throw helper of the copied Compose runtime code.
package unnamed;

/**
 * fail never returns normally, so code after a call to it is unreachable.
 */
public final class CompositionErrors {
	// A failed check: throws IllegalStateException with the message.
	public static void fail(String message) {
		throw new IllegalStateException(message);
	}
}
