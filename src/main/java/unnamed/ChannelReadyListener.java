// Receives the secure channel once the sign-in is complete.
package unnamed;

/**
 * A single-method callback, so a lambda can implement it.
 */
public interface ChannelReadyListener {
	void handle(Object channel);
}
