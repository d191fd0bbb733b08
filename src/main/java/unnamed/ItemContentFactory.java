// LazyLayout's item content factory (foundation's internal LazyLayoutItemContentFactory): the saveable state holder and the item provider.
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.saveable.SaveableStateHolder;

/**
 * Resolves an item's content type from its key. It asks the item provider for the key's current
 * index, then for the type at that index.
 */
public final class ItemContentFactory {
	public final SaveableStateHolder owner;
	public final Bridge itemProvider;

	public ItemContentFactory(SaveableStateHolder owner, Bridge itemProvider) {
		this.owner = owner;
		this.itemProvider = itemProvider;
	}

	// The content type of the item with this key, or null when the key is null or no longer provided.
	public final Object getContentType(Object key) {
		if (key == null) {
			return null;
		}
		// The provider is fetched again on every call, so the current item set decides the answer.
		LazyLayoutItemProvider provider = (LazyLayoutItemProvider) this.itemProvider.invoke();
		int index = provider.getIndex(key);
		// getIndex returns -1 for a key the provider no longer has.
		return index != -1 ? provider.getContentType(index) : null;
	}
}
