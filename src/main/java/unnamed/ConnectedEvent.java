// A session event: the session is connected.
package unnamed;

/**
 * Carries no data; the shared INSTANCE is the value to send and compare.
 */
public final class ConnectedEvent implements SessionEvent {
	public static final ConnectedEvent INSTANCE = new ConnectedEvent();
}
