// The copied cursor modifier's blink animation state (foundation's internal CursorAnimationState).
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

/**
 * The blink coroutine writes the alpha and the draw pass reads it. The alpha starts at 0, so the
 * cursor stays hidden until a blink first runs.
 */
public final class CursorAnimation {
	/**
	 * When false, the blink shows the cursor once and holds it at full alpha instead of toggling
	 * it.
	 */
	public final boolean blinkEnabled;
	// The cursor's current alpha, 0 (hidden) or 1 (shown); the drawing reads it.
	public final MutableFloatState cursorAlpha = PrimitiveSnapshotStateKt.mutableFloatStateOf(0f);
	// The running blink, cancelled when a new one starts.
	public final AtomicReference<Job> job = new AtomicReference<>();

	public CursorAnimation(boolean blinkEnabled) {
		this.blinkEnabled = blinkEnabled;
	}
}
