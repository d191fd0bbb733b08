// Kind 8: stores its argument in a state (the password dialog's computer, the failure dialog's message).
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueTask implements Function1 {
	public final MutableState state;
	public final byte kind;

	public ValueTask(MutableState state, byte kind) {
		this.state = state;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		// Overwrites the state with the argument as given, with no check or conversion, so the
		// next reader of the state sees it.
		this.state.setValue(value);
		// Returns Unit, as a Kotlin Function1 standing for a Unit-returning lambda must.
		return Unit.INSTANCE;
	}
}
