// A remembered DisposableEffect (the runtime's DisposableEffectImpl): runs the effect when remembered, disposes its result when forgotten.
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

public final class Scheduler implements RememberObserver {
	public final Function1 effect;
	public DisposableEffectResult result;

	public Scheduler(Function1 effect) {
		this.effect = effect;
	}

	@Override
	public final void onRemembered() {
		// Makes a new scope on each call and keeps the result so that onForgotten can dispose it.
		this.result = (DisposableEffectResult) this.effect.invoke(new DisposableEffectScope());
	}

	@Override
	public final void onForgotten() {
		// result is cleared after disposing, so a second onForgotten has nothing left to dispose.
		if (this.result != null) {
			this.result.dispose();
		}
		this.result = null;
	}

	@Override
	public final void onAbandoned() {
	}
}
