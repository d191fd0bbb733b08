// Hands a value to a session listener; the session posts it through its UI-thread dispatcher.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Defers a one-argument callback together with its value as a no-argument function, so it can be
 * posted and run later.
 */
public final class ListenerCall implements Function0 {
	public final Function1 listener;
	public final Object value;

	public ListenerCall(Function1 listener, Object value) {
		this.listener = listener;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		// A null listener turns the call into a no-op that still returns Unit.
		if (this.listener != null) {
			this.listener.invoke(this.value);
		}
		return Unit.INSTANCE;
	}
}
