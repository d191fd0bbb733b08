// The pending dead key (accent) code point, or null (copied Compose code).
package unnamed;

public final class DeadKeyState {
	/**
	 * Boxed so that null can mean no pending accent; any int value, including 0, counts as
	 * pending.
	 */
	public Integer accent;
}
