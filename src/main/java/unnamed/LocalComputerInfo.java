// A computer found on the local network by NSD: service name, host id (TXT "id"), address and port.
package unnamed;

/**
 * An immutable record of one discovered computer; all four fields are final and are set only in
 * the constructor.
 */
public final class LocalComputerInfo {
	public final String name;
	public final String id;
	public final String host;
	public final int port;

	public LocalComputerInfo(String name, String id, String host, int port) {
		this.name = name;
		this.id = id;
		this.host = host;
		this.port = port;
	}
}
