// Inserts and navigates nodes while a change list is applied (Compose runtime's Applier).
package unnamed;

public interface Writer {
	void set(int index, Object node);

	/**
	 * push enters a node and pop leaves it, so pushes and pops must pair.
	 */
	void push(Object node);

	// Moves up from the current node to its parent (Applier.up).
	void pop();

	void add(int index, Object node);
}
