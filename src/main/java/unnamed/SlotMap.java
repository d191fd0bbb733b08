// A hash map: values and control words, one byte per slot (copied androidx.collection code).
package unnamed;

public abstract class SlotMap {
	public Object[] values;
	/**
	 * One long holds the control bytes of eight slots, one byte each.
	 */
	public long[] controlBytes;

	public abstract void clear();
}
