// Throw helper of the copied drawing geometry code.
package unnamed;

public final class GeometryErrors {
	// A failed check: throws IllegalStateException with the message.
	public static void fail(String message) {
		// Declared void, so callers still need their own return or throw after it.
		throw new IllegalStateException(message);
	}
}
