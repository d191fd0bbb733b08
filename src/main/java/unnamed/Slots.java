// SlotTable trace helper (copied Compose runtime code).
package unnamed;

import java.util.ArrayList;

public final class Slots {
	public static ArrayList collectRange(SlotReader reader, int group, Integer offset) {
		// Passes the offset, which may be null, straight on to the reader's trace.
		return reader.traceForGroup(group, offset);
	}
}
