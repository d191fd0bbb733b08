// A media stream's counter state: the replay window (slots: 16 longs, counter: highest packet) or the byte budget (slots: first time, counter: bytes).
package unnamed;

public final class ReceiveState {
	/**
	 * Typed as Object so it can hold either form; the reader casts it by the role the state plays.
	 */
	public Object slots;
	public long counter;
}
