// A state that always holds the same boolean (Compose ui-text ImmutableBool).
package unnamed;

import androidx.compose.runtime.State;

/**
 * A read-only State whose getValue always returns the boolean fixed at construction.
 */
public final class BoolValue implements State<Boolean> {
	public final boolean value;

	public BoolValue(boolean value) {
		this.value = value;
	}

	@Override
	public final Boolean getValue() {
		return this.value;
	}
}
