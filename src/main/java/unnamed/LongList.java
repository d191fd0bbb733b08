// A growable list of longs: the backing array and the used size (androidx.collection MutableLongList).
package unnamed;

/**
 * The no-argument constructor reserves 16 slots; size starts at zero, so every slot begins unused.
 */
public final class LongList {
	public long[] content;
	public int size;

	public LongList() {
		this(16);
	}

	public LongList(int capacity) {
		this.content = new long[capacity];
	}
}
