// A saved computer: record id, display name, address, 9-digit host id, pinned key and last connection time.
package unnamed;

import java.util.UUID;

/**
 * Immutable: all six fields are final, so changing a saved computer means building a new record.
 * The short constructor takes name and address as given in every case.
 */
public final class ComputerRecord {
	public final String id;
	public final String name;
	public final String address;
	public final String hostId;
	public final String pinnedKey;
	public final long lastConnected;

	public ComputerRecord(String id, String name, String address, String hostId, String pinnedKey, long lastConnected) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.hostId = hostId;
		this.pinnedKey = pinnedKey;
		this.lastConnected = lastConnected;
	}

	/**
	 * Bit i of mask set means parameter i takes its default: a new random id (bit 0), an empty host
	 * id (bit 3); pinnedKey (bit 4) is null and lastConnected (bit 5) is 0.
	 */
	public ComputerRecord(String id, String name, String address, String hostId, int mask) {
		// For example, mask 9 (bits 0 and 3) gives a fresh random UUID as the id and an empty host
		// id. Mask 0 keeps id and hostId exactly as passed.
		this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, name, address, (mask & 8) != 0 ? "" : hostId, null, 0L);
	}
}
