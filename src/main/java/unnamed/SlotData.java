// The data of a Slot (copied Compose code).
package unnamed;

public final class SlotData {
	/**
	 * The only field of the data, null until a key is assigned.
	 */
	public Key key;
}
