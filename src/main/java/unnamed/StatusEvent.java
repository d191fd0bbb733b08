// A session event: a new status phrase while connecting.
package unnamed;

public final class StatusEvent implements SessionEvent {
	/**
	 * The status text, decoded from the UTF-8 payload of a Status message.
	 */
	public final String phrase;

	public StatusEvent(String phrase) {
		this.phrase = phrase;
	}
}
