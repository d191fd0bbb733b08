// Publishes a value (copied library code, SwitchTask kind 3).
package unnamed;

public interface Publisher {
	/**
	 * Receives one value per call as a plain Object, so an implementation casts it itself.
	 */
	void publish(Object value);
}
