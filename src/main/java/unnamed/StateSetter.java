// Private Connection card: the server URL field writes what is typed into its state.
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function1 {
	public final MutableState state;

	/** Kind 10 (the text field) is the only kind built. */
	public StateSetter(MutableState state, byte kind) {
		this.state = state;
	}

	@Override
	public final Object invoke(Object value) {
		// Stores whatever the field reports, unchanged, so the state holds the latest typed text.
		this.state.setValue(value);
		return Unit.INSTANCE;
	}
}
