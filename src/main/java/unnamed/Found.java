// Where a value was found in a SlotTable: the group and the slot offset, or null for the group itself.
package unnamed;

public final class Found {
	public final int index;
	/**
	 * Boxed so null can mark the group itself; unboxing it in that case throws.
	 */
	public final Integer offset;

	public Found(int index, Integer offset) {
		this.index = index;
		this.offset = offset;
	}
}
