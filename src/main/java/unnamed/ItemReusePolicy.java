// LazyLayout's slot reuse policy (foundation's internal LazyLayoutItemReusePolicy), keyed on item content types.
package unnamed;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

/**
 * Decides which composed slots LazyLayout keeps for reuse. A slot can only take the place of
 * another with an equal content type, and each type keeps at most MAX_PER_TYPE slots.
 */
public final class ItemReusePolicy implements SubcomposeSlotReusePolicy {
	// At most this many reusable slots are kept per content type.
	private static final int MAX_PER_TYPE = 7;

	public final ItemContentFactory factory;
	private final HashMap<Object, Integer> countPerType = new HashMap<>();

	public ItemReusePolicy(ItemContentFactory factory) {
		this.factory = factory;
	}

	// Keeps the newest MAX_PER_TYPE slots of each content type and drops the rest.
	@Override
	public final void getSlotsToRetain(SubcomposeSlotReusePolicy.SlotIdsSet slotIds) {
		// Counts start from zero on every pass, so an earlier pass can't make a type look full.
		this.countPerType.clear();
		// Copying the ids first means remove runs after the walk over the set has finished, not
		// during it.
		ArrayList<Object> newestFirst = new ArrayList<>();
		slotIds.getSet().forEachReverse(id -> {
			newestFirst.add(id);
			return Unit.INSTANCE;
		});
		for (Object id : newestFirst) {
			Object type = this.factory.getContentType(id);
			int count = this.countPerType.getOrDefault(type, 0);
			// With 9 slots of one type, the first 7 visited are counted and the last 2 are
			// removed. HashMap accepts a null key, so every slot without a content type shares one
			// count.
			if (count == MAX_PER_TYPE) {
				slotIds.remove(id);
			} else {
				this.countPerType.put(type, count + 1);
			}
		}
	}

	@Override
	public final boolean areCompatible(Object slotId, Object reusableSlotId) {
		// Two slots with no content type count as compatible, because Objects.equals(null, null)
		// is true.
		return Objects.equals(this.factory.getContentType(slotId), this.factory.getContentType(reusableSlotId));
	}
}
