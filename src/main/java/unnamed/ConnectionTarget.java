// Where a session connects: host and port, the computer's name, the route label and the private-network bridge (or null).
package unnamed;

/**
 * Immutable: all five fields are final. parseAddress builds its targets with the host as the name,
 * path "Direct" and a null bridge.
 */
public final class ConnectionTarget {
	public final String host;
	public final int port;
	public final String name;
	public final String path;
	public final BridgeConfig bridge;

	public ConnectionTarget(String host, int port, String name, String path, BridgeConfig bridge) {
		this.host = host;
		this.port = port;
		this.name = name;
		this.path = path;
		this.bridge = bridge;
	}
}
