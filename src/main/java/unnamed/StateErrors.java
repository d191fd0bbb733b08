// Throw helper of the copied Compose unit code.
package unnamed;

public final class StateErrors {
	public static void throwIllegalState(String message) {
		// Always throws with the given message and never returns.
		throw new IllegalStateException(message);
	}
}
