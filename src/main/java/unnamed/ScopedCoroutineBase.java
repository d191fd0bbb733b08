// A coroutine that resumes a caller's continuation (kotlinx.coroutines' ScopeCoroutine).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class ScopedCoroutineBase {
	/**
	 * The caller's continuation, which receives this coroutine's result.
	 */
	public final Continuation continuation;
	public final CoroutineContext context;

	public ScopedCoroutineBase(Continuation continuation, CoroutineContext context) {
		this.continuation = continuation;
		this.context = context;
	}

	/**
	 * resumeWith and resumeOnceWith are left to subclasses, and the class itself never resumes
	 * anything.
	 */
	public abstract void resumeWith(Object result);

	public abstract void resumeOnceWith(Object result);
}
