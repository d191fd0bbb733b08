// LazyLayout's slot reuse policy (foundation's internal LazyLayoutItemReusePolicy), keyed on item content types.
package unnamed;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

public final class Adapter implements SubcomposeSlotReusePolicy {
	public final ItemContentFactory factory;

	public Adapter(ItemContentFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void getSlotsToRetain(SubcomposeSlotReusePolicy.SlotIdsSet slotIds) {
		throw new UnsupportedOperationException("library copy: lazy layout item reuse");
	}

	@Override
	public final boolean areCompatible(Object slotId, Object reusableSlotId) {
		throw new UnsupportedOperationException("library copy: lazy layout item reuse");
	}
}
