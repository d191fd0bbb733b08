// A session event: the session ended, with a message or null.
package unnamed;

public final class DisconnectedEvent implements SessionEvent {
	/**
	 * Fixed at construction; null means the session ended without a message.
	 */
	public final String message;

	public DisconnectedEvent(String message) {
		this.message = message;
	}
}
