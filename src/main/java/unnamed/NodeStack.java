// A stack of layout nodes (copied Compose code, a MutableVector).
package unnamed;

public final class NodeStack {
	public LayoutNode[] items;
	public int size;

	public NodeStack(LayoutNode[] items) {
		this.items = items;
	}

	public final void add(LayoutNode node) {
		// A full array doubles its length, so 4 items in a length-4 array grow it to 8. The
		// constructor's array must be non-empty, or doubling gives length 0.
		if (this.size == this.items.length) {
			this.items = java.util.Arrays.copyOf(this.items, this.size * 2);
		}
		this.items[this.size++] = node;
	}
}
