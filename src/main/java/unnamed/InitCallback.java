// The EmojiCompat init callback of ui-text's font load state: the loaded flag and the holder of the load state.
package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Holds the loaded flag as a Compose MutableState next to the holder it was created with.
 */
public final class InitCallback {
	public final MutableState loadedState;
	public final TypedHolder holder;

	public InitCallback(MutableState loadedState, TypedHolder holder) {
		this.loadedState = loadedState;
		this.holder = holder;
	}
}
