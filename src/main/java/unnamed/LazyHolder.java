/*
 * Keeps a snapshot MutableState seeded with a CapacityInitializer for the given size; structural
 * equality means writing an equal value does not notify readers.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class LazyHolder implements ValueHolder {

	public final MutableState lazyValue;

	public LazyHolder(int size) {
		lazyValue = SnapshotStateKt.mutableStateOf(new CapacityInitializer(size), SnapshotStateKt.structuralEqualityPolicy());
	}
}
