// The suspend function whose frame is ContinuationState (not identified).
package unnamed;

/**
 * runSuspend takes two objects, a long and the ContinuationState frame that carries its state
 * between suspensions.
 */
public final class Continuations {
	public static Object runSuspend(Object first, long value, Object second, ContinuationState frame) {
		throw new UnsupportedOperationException("unidentified library suspend function");
	}
}
