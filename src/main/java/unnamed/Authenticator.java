// Receives two values: the remote info and the sign-in step, or a message type and its payload.
package unnamed;

/**
 * A two-argument sink; the meaning of first and second depends on the caller, and nothing is
 * returned.
 */
public interface Authenticator {
	void accept(Object first, Object second);
}
