// The slot table being written while a change list is applied (Compose runtime's SlotWriter); slots are group indexes.
package unnamed;

public abstract class Emitter {
	public int rootSlot;

	/**
	 * Turns an anchor into the slot number that store, loadOf and insertAt take.
	 */
	public abstract int slotOf(ValueNode anchor);

	public abstract void store(int slot, Object value);

	public abstract Object loadOf(int slot);

	/**
	 * Unlike store and loadOf, also takes an index within the slot, and returns a value.
	 */
	public abstract Object insertAt(int slot, int index, Object value);
}
