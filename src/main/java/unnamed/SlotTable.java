// A slot table: groups of 5 ints and their slots (copied Compose runtime code).
package unnamed;

public abstract class SlotTable {
	// The number of groups.
	public int size;

	/**
	 * Each call gives a reader over the groups that size counts.
	 */
	public abstract SlotReader reader();
}
