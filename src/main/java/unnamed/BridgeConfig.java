// The private network's loopback bridge: its local TCP port and the token of the current start.
package unnamed;

/**
 * An immutable pair of the bridge's loopback port and the token issued for that start.
 */
public final class BridgeConfig {
	public final int port;
	public final String token;

	public BridgeConfig(int port, String token) {
		this.port = port;
		this.token = token;
	}
}
