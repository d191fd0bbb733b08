// A boxed long result (copied library code, SwitchTask kind 9).
package unnamed;

/**
 * An immutable box for one long, fixed at construction.
 */
public final class LongResult {
	public final long value;

	public LongResult(long value) {
		this.value = value;
	}
}
