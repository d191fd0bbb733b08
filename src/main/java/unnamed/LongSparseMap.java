// A map from long keys to objects in two arrays sorted by key (androidx.collection LongSparseArray, as TypedHolder kind 20 reads it).
package unnamed;

import java.util.Arrays;

/**
 * Keys stay ascending in the first size slots so lookups can binary search, and every shift moves
 * both arrays together, so keys[i] and values[i] always stay paired.
 */
public final class LongSparseMap {
	public long[] keys;
	public Object[] values;
	public int size;

	public LongSparseMap() {
		this(10);
	}

	public LongSparseMap(int capacity) {
		this.keys = new long[capacity];
		this.values = new Object[capacity];
	}

	public void put(long key, Object value) {
		int index = Lookup.binarySearch(this.size, key, this.keys);
		if (index >= 0) {
			this.values[index] = value;
			return;
		}
		// A missing key comes back as -(insertion point) - 1, so ~index recovers the slot; for
		// example -3 becomes 2.
		index = ~index;
		if (this.size == this.keys.length) {
			// Doubling with a floor of 4 lets even a zero-capacity map grow: size 0 gives 4, and
			// size 10 gives 20.
			int capacity = Math.max(4, this.size * 2);
			this.keys = Arrays.copyOf(this.keys, capacity);
			this.values = Arrays.copyOf(this.values, capacity);
		}
		System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
		System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
		this.keys[index] = key;
		this.values[index] = value;
		this.size++;
	}

	public void remove(long key) {
		int index = Lookup.binarySearch(this.size, key, this.keys);
		if (index >= 0) {
			System.arraycopy(this.keys, index + 1, this.keys, index, this.size - index - 1);
			System.arraycopy(this.values, index + 1, this.values, index, this.size - index - 1);
			this.size--;
			// Nulling the freed tail slot drops its reference, so the removed value can be
			// collected.
			this.values[this.size] = null;
		}
	}
}
