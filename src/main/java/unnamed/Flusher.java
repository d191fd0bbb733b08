// Something flushed by TaskDispatcher2 kind 0.
package unnamed;

public interface Flusher {
	/**
	 * Takes and returns nothing; each implementation decides what a flush writes out.
	 */
	void flush();
}
