// LazyLayout's item provider lambda: calls the latest provider lambda held in its state.
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Forwards each call to whichever Function0 the state holds at that moment, so replacing the
 * state's value changes what later calls run.
 */
public final class Bridge implements Function0 {
	public final MutableState state;

	/** Kind 3 (LazyLayout's provider) is the only kind built. */
	public Bridge(MutableState state, byte kind) {
		this.state = state;
	}

	@Override
	public final Object invoke() {
		return ((Function0) this.state.getValue()).invoke();
	}
}
