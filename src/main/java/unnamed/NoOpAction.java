// An action that does nothing: the placeholder for bar buttons that get their own click listener.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * invoke ignores kind and returns Unit for every kind, so a click routed here has no effect.
 */
public final class NoOpAction implements Function0 {
	public final byte kind;

	public NoOpAction(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
