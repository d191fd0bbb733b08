// A session status update (EventDispatcher kind 3).
package unnamed;

public final class SessionStatus {
	/**
	 * Untyped, so whoever reads it must cast it to the expected status type.
	 */
	public Object status;
}
