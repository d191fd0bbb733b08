// The switch map of SelectionMode: Cursor 1, SelectionStart 2, SelectionEnd 3.
package unnamed;

public final class SelectionModeMap {
	/**
	 * Sized by values(), so there is one slot per constant, and each slot defaults to 0.
	 */
	public static final int[] BRANCH_OF_MODE = new int[SelectionMode.values().length];

	static {
		// Indexed by ordinal, so the map stays right even if the constants are reordered.
		BRANCH_OF_MODE[SelectionMode.Cursor.ordinal()] = 1;
		BRANCH_OF_MODE[SelectionMode.SelectionStart.ordinal()] = 2;
		BRANCH_OF_MODE[SelectionMode.SelectionEnd.ordinal()] = 3;
	}
}
