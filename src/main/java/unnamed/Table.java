// A hash table: slots and control words, one byte per slot (copied androidx.collection code, SwitchTask kind 19).
package unnamed;

public final class Table {
	public Object[] slots;
	/**
	 * One control byte per slot, so each long covers eight slots.
	 */
	public long[] control;
}
