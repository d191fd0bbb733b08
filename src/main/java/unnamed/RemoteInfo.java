// The server hello of the handshake: version, keys, host id, names, lock state, signature and flags.
package unnamed;

/**
 * The fields are final, but the byte arrays belong to the caller: the constructor keeps them
 * without copying, so later writes to those arrays show here.
 */
public final class RemoteInfo {
	public final int version;
	public final byte[] exchangeKey;
	public final byte[] identityKey;
	public final byte[] signingKey;
	public final byte[] hostId;
	public final String hostName;
	public final String userName;
	public final boolean screenLocked;
	public final byte[] signature;
	public final int flags;

	/**
	 * The arguments are stored in the order given; none is checked or copied here.
	 */
	public RemoteInfo(int version, byte[] exchangeKey, byte[] identityKey, byte[] signingKey, byte[] hostId, String hostName,
			String userName, boolean screenLocked, byte[] signature, int flags) {
		this.version = version;
		this.exchangeKey = exchangeKey;
		this.identityKey = identityKey;
		this.signingKey = signingKey;
		this.hostId = hostId;
		this.hostName = hostName;
		this.userName = userName;
		this.screenLocked = screenLocked;
		this.signature = signature;
		this.flags = flags;
	}
}
