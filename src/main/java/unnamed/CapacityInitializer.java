// The initial value LazyHolder keeps in its state: a capacity.
package unnamed;

/**
 * An immutable holder of one int, fixed at construction and never changed.
 */
public final class CapacityInitializer {
	public final int capacity;

	public CapacityInitializer(int capacity) {
		this.capacity = capacity;
	}
}
