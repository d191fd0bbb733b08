// The initial capacity for a list built from an iterable: its size if it is a collection, else 10.
package unnamed;

import java.util.Collection;

/**
 * Only a Collection reports its size cheaply, so any other iterable falls back to 10. An empty
 * list gives 0.
 */
public final class CollectionUtil {
	public static int collectionSizeOrDefault(Iterable iterable) {
		return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
	}
}
