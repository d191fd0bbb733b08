// Iterates an IndexedMap by index; kind 0 yields the keys.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IndexedMap from index 0 while index is below the map's current size. It returns keyAt
 * for each index in turn.
 */
public final class IndexBasedIterator implements Iterator {
	public final IndexedMap map;
	public final byte kind;
	public int index;

	public IndexBasedIterator(IndexedMap map, byte kind) {
		this.map = map;
		this.kind = kind;
	}

	@Override
	public final boolean hasNext() {
		return this.index < this.map.size;
	}

	@Override
	public final Object next() {
		// Past the last index, next throws NoSuchElementException, as the Iterator contract
		// requires.
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// The post-increment returns the current key before moving on. With index 0 this returns
		// keyAt(0) and leaves index at 1.
		return this.map.keyAt(this.index++);
	}
}
