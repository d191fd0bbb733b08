// State checks: a failed one throws IllegalStateException.
package unnamed;

public final class StateChecks {
	public static void fail(String message) {
		// Always throws, so control never returns to the caller.
		throw new IllegalStateException(message);
	}
}
