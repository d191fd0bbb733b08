// Packet numbers a media stream has received above its floor.
package unnamed;

import java.util.HashSet;

public final class ReorderBuffer {
	/**
	 * Holds boxed packet numbers; a HashSet drops duplicates, so a repeated packet is stored once.
	 */
	public final HashSet pending = new HashSet();
	public boolean initialized;
	public long floor;
	public long baseline;
	public long highest;
}
