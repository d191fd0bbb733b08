// SlotTable group helpers (copied Compose runtime code).
package unnamed;

public final class SlotUtils {
	// The first slot of the group: the fifth of its 5 ints.
	public static int anchorOf(int group, int[] groups) {
		// For example, group 2 reads groups[14], since its five ints occupy indexes 10 to 14.
		return groups[group * 5 + 4];
	}
}
