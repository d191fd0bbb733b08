// Compose's int set of semantics ids as TaskDispatcher2 kind 2 reads it: elements and control bits.
package unnamed;

/**
 * Two public, mutable arrays that stay null until something assigns them.
 */
public final class ChangeSet {
	public int[] elements;
	public long[] bits;
}
