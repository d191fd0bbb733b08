// Dialog dismissals that reset a state: kinds 6 and 12 set it to null (pending computer, failure), kind 5 to false (settings).
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateCallback implements Function0 {
	public final MutableState state;
	public final byte kind;

	/**
	 * The state object is the caller's own, so the reset reaches whatever reads that state.
	 */
	public StateCallback(MutableState state, byte kind) {
		this.state = state;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Kind 5 writes Boolean.FALSE. Every other kind, 6 and 12 among them, writes null.
		this.state.setValue(this.kind == 5 ? Boolean.FALSE : null);
		return Unit.INSTANCE;
	}
}
