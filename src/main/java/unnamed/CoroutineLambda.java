// The copied cursor modifier's effect body: shows the cursor and runs its blink animation.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Adapts the cursor blink to a two-argument function: the coroutine scope argument is ignored, and
 * the second argument is used as the continuation to suspend on.
 */
public final class CoroutineLambda implements Function2 {
	/**
	 * The same blink state is passed on every call, so each run restarts this one cursor's
	 * animation.
	 */
	public final CursorAnimation animation;

	/** Kind 5 (the cursor blink) is the only kind built. */
	public CoroutineLambda(CursorAnimation animation, Continuation completion, byte kind) {
		this.animation = animation;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return Cursor.snapToVisibleAndAnimate(this.animation, (Continuation) completion);
	}
}
