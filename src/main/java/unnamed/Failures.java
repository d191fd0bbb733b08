// Throws for a when-expression that matched no branch (TaskDispatcher2 kind 13).
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
	/**
	 * Always throws; declared void, so a caller still needs its own return or throw after the
	 * call.
	 */
	public static void noWhenBranchMatched() {
		throw new NoWhenBranchMatchedException();
	}
}
