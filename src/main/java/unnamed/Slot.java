// A node entry of the accessibility delegate (copied Compose code).
package unnamed;

public final class Slot {
	/**
	 * The only field of the entry, null until data is assigned.
	 */
	public SlotData data;
}
