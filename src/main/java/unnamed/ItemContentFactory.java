// LazyLayout's item content factory (foundation's internal LazyLayoutItemContentFactory): the saveable state holder and the item provider.
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateHolder;

public final class ItemContentFactory {
	public final SaveableStateHolder owner;
	public final Bridge itemProvider;

	public ItemContentFactory(SaveableStateHolder owner, Bridge itemProvider) {
		this.owner = owner;
		this.itemProvider = itemProvider;
	}
}
