// The scroll scope of ScrollableStateImpl (foundation's DefaultScrollableState scope): a scroll step goes to the scroll logic and records its direction.
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

public final class ScrollConnectionImpl implements ScrollScope {
	public final ScrollableStateImpl state;

	public ScrollConnectionImpl(ScrollableStateImpl state) {
		this.state = state;
	}

	@Override
	public final float scrollBy(float pixels) {
		// NaN is turned away before dispatch, and 0 is returned, so nothing moves.
		if (Float.isNaN(pixels)) {
			return 0f;
		}
		float delta = this.state.dispatchRawDelta(pixels);
		// Set from the amount taken: taking 10 sets forward true and backward false, and taking 0
		// clears both.
		this.state.canScrollForward$delegate.setValue(delta > 0f);
		this.state.canScrollBackward$delegate.setValue(delta < 0f);
		// The caller gets the consumed amount, not the requested pixels.
		return delta;
	}
}
