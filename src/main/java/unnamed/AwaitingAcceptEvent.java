// A session event: the person at the remote computer has to accept the connection.
package unnamed;

/**
 * A stateless session event kept as a single shared INSTANCE, so it can be recognized by identity.
 */
public final class AwaitingAcceptEvent implements SessionEvent {
	public static final AwaitingAcceptEvent INSTANCE = new AwaitingAcceptEvent();
}
