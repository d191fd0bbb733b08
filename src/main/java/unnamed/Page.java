// Two packed values (copied library code, SwitchTask kind 6).
package unnamed;

/**
 * Holds two longs set once at construction. This class interprets neither.
 */
public final class Page {
	public final long first;
	public final long second;

	public Page(long first, long second) {
		this.first = first;
		this.second = second;
	}
}
