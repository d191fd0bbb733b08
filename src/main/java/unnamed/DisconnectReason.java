// Why the remote computer ended a session.
package unnamed;

public enum DisconnectReason {
	/**
	 * The only reason listed: the password given was rejected.
	 */
	BadPassword
}
