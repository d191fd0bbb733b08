// A private-network peer as the native status reports it; equal values compare equal so unchanged polls stay quiet.
package unnamed;

import java.util.Objects;

public final class PeerInfo {
	public final String hostName;
	public final String address;
	public final String deviceId;
	public final boolean online;

	public PeerInfo(String hostName, String address, String deviceId, boolean online) {
		this.hostName = hostName;
		this.address = address;
		this.deviceId = deviceId;
		this.online = online;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof PeerInfo)) {
			return false;
		}
		PeerInfo peer = (PeerInfo) other;
		// All four fields must match. The strings are compared with equals, so a null hostName,
		// address or deviceId on this side throws NullPointerException.
		return this.hostName.equals(peer.hostName) && this.address.equals(peer.address) && this.deviceId.equals(peer.deviceId) && this.online == peer.online;
	}

	@Override
	public final int hashCode() {
		// Hashes the same four fields that equals compares, so equal peers hash alike in sets and
		// maps. Objects.hash accepts nulls.
		return Objects.hash(this.hostName, this.address, this.deviceId, this.online);
	}
}
