// Inserts and navigates nodes while a change list is applied (Compose runtime's Applier).
package unnamed;

public interface Writer {
	void set(int index, Object node);

	void push(Object node);

	void clear();

	void add(int index, Object node);
}
