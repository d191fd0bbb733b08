// Iterates a VectorGroupNode's children in order.
package unnamed;

import java.util.Iterator;

public final class VectorGroupIterator implements Iterator {
	public final Iterator children;

	public VectorGroupIterator(VectorGroupNode group) {
		// One iterator is taken at construction, so each VectorGroupIterator walks the children a
		// single time.
		this.children = group.children.iterator();
	}

	@Override
	public final boolean hasNext() {
		return this.children.hasNext();
	}

	@Override
	public final Object next() {
		// Past the last child this throws just as the wrapped iterator does.
		return this.children.next();
	}
}
