// Collection helpers: the shared empty list and the first element of a list.
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * EMPTY is one shared, immutable empty list. first returns index 0 and fails with
 * NoSuchElementException on an empty list, instead of letting get throw IndexOutOfBoundsException.
 */
public final class CollectionUtils {
	/**
	 * Immutable: adding to it throws UnsupportedOperationException.
	 */
	public static final List EMPTY = Collections.emptyList();

	// Throws NoSuchElementException for an empty list.
	public static Object first(List list) {
		if (list.isEmpty()) {
			throw new java.util.NoSuchElementException("List is empty.");
		}
		return list.get(0);
	}
}
