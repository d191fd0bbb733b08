// Kind 17: the password-needed callback of a connection that already has its password; there is nothing to ask.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimpleTask implements Function1 {
	public final byte kind;

	public SimpleTask(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object computer) {
		return Unit.INSTANCE;
	}
}
