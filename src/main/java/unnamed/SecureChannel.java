// The signed-in session channel: the record channel and the remote computer's hello.
package unnamed;

/**
 * Pairs the channel with the hello it came with; both fields are final.
 */
public final class SecureChannel {
	public final RelayChannel channel;
	public final RemoteInfo remote;

	public SecureChannel(RelayChannel channel, RemoteInfo remote) {
		this.channel = channel;
		this.remote = remote;
	}
}
