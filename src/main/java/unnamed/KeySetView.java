/*
 * Live Set view of an IndexedMap's keys. Queries, removals and clear act directly on the map,
 * while add and addAll always throw. Iteration uses IndexBasedIterator over the same map, and bulk
 * methods walk keys by index.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
	public final IndexedMap backingMap;

	public KeySetView(IndexedMap backingMap) {
		this.backingMap = backingMap;
	}

	@Override
	public final boolean add(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void clear() {
		this.backingMap.clear();
	}

	@Override
	public final boolean contains(Object o) {
		return this.backingMap.containsKey(o);
	}

	@Override
	public final boolean containsAll(Collection elements) {
		return this.backingMap.containsAllKeys(elements);
	}

	@Override
	public final boolean equals(Object o) {
		IndexedMap map = this.backingMap;
		if (this != o) {
			if (o instanceof Set) {
				Set set = (Set) o;
				try {
					// Two sets are equal when they have the same size and the map holds every key
					// of the other set. A NullPointerException or ClassCastException from that
					// check counts as unequal.
					if (map.size == set.size() && map.containsAllKeys(set)) {
						return true;
					}
				} catch (NullPointerException | ClassCastException e) {
					// elements that cannot be compared make the sets unequal
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Sums the key hashes with null counted as 0, so the result does not depend on order and
		// agrees with other Set implementations.
		int result = 0;
		int i = this.backingMap.size;

		for (int index = i - 1; index >= 0; --index) {
			Object key = this.backingMap.keyAt(index);
			result += key == null ? 0 : key.hashCode();
		}

		return result;
	}

	@Override
	public final boolean isEmpty() {
		return this.backingMap.isEmpty();
	}

	@Override
	public final Iterator iterator() {
		return new IndexBasedIterator(this.backingMap, (byte) 0);
	}

	@Override
	public final boolean remove(Object o) {
		IndexedMap map = this.backingMap;
		// A negative index means the key is absent, so nothing is removed.
		int index = map.indexOfKey(o);
		if (index >= 0) {
			map.removeAt(index);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean removeAll(Collection elements) {
		// The return value compares the size before and after the loop, so absent or duplicate
		// elements do not count as changes.
		int initialSize = this.backingMap.size;

		for (Object element : elements) {
			this.backingMap.removeKey(element);
		}

		return initialSize != this.backingMap.size;
	}

	@Override
	public final boolean retainAll(Collection elements) {
		int initialSize = this.backingMap.size;

		// Walks from the end so that any entries shifting after removeAt(index) have already been
		// checked.
		for (int index = initialSize - 1; index >= 0; --index) {
			if (!elements.contains(this.backingMap.keyAt(index))) {
				this.backingMap.removeAt(index);
			}
		}

		return initialSize != this.backingMap.size;
	}

	@Override
	public final int size() {
		return this.backingMap.size;
	}

	@Override
	public final Object[] toArray(Object[] array) {
		int size = this.backingMap.size;
		// An array that is too small is replaced by a new one of the same component type. In a
		// larger array, the slot after the last key is set to null, as Collection.toArray
		// requires.
		Object[] result = array.length < size ? (Object[]) Array.newInstance(array.getClass().getComponentType(), size) : array;

		for (int index = 0; index < size; ++index) {
			result[index] = this.backingMap.keyAt(index);
		}

		if (result.length > size) result[size] = null;

		return result;
	}

	@Override
	public final Object[] toArray() {
		int size = this.backingMap.size;
		Object[] result = new Object[size];

		for (int index = 0; index < size; ++index) {
			result[index] = this.backingMap.keyAt(index);
		}

		return result;
	}
}
