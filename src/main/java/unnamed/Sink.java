// Consumes values (copied library code, SwitchTask kind 19).
package unnamed;

public interface Sink {
	/**
	 * Called once for each value handed over, and it gives no result back.
	 */
	void consume(Object value);
}
