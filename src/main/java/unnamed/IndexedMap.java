// An array-backed map read by index (androidx.collection's ArrayMap), as KeySetView uses it.
package unnamed;

import java.util.Collection;

/**
 * Declares the map operations a subclass implements over its arrays, addressed either by key or by
 * position.
 */
public abstract class IndexedMap {
	/**
	 * size is the number of entries; IndexBasedIterator checks it on every hasNext call.
	 */
	public int size;

	public abstract void clear();

	public abstract boolean containsKey(Object key);

	public abstract boolean containsAllKeys(Collection keys);

	public abstract Object keyAt(int index);

	public abstract boolean isEmpty();

	public abstract int indexOfKey(Object key);

	public abstract Object removeAt(int index);

	public abstract Object removeKey(Object key);
}
