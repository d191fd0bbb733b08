// Reads a SlotTable; close() ends the read (copied Compose runtime code).
package unnamed;

import java.util.ArrayList;

public abstract class SlotReader {
	// 5 ints per group; the fifth is the group's first slot.
	public int[] groups;
	public int size;
	public int dataEnd;

	public abstract boolean isGroup(int index);

	// The key of the group.
	public abstract Object get(int index);

	/**
	 * Reads one slot of the group, counted by offset from that group's first slot.
	 */
	public abstract Object slotAt(int group, int offset);

	// The trace from the group (and slot offset, or null) up to the root.
	public abstract ArrayList traceForGroup(int group, Integer offset);

	/**
	 * Ends the read. The reader is not meant to be used once the read has ended.
	 */
	public abstract void close();
}
