// Rethrows the exception of a failed kotlin.Result value.
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
	/**
	 * Returns normally when result holds a value; otherwise throws the exception stored in it.
	 */
	public static void throwOnFailure(Object result) {
		ResultKt.throwOnFailure(result);
	}
}
