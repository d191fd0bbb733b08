// Receives a connection's error.
package unnamed;

/**
 * One method, which takes the connection's error as a Throwable.
 */
public interface ConnectionCallback {
	void onError(Throwable error);
}
