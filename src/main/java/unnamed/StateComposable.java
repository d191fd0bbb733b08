// Composables over one state: kind 3 the top bar (its Settings button sets the state), 4 Cancel and 2 OK (each clears the state).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One lambda class serves three composables, chosen by kind on each invoke.
 */
public final class StateComposable implements Function2 {
	public final MutableState state;
	public final byte kind;

	public StateComposable(MutableState state, byte kind) {
		this.state = state;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object composerValue, Object changed) {
		Composer composer = (Composer) composerValue;
		switch(this.kind) {
			case 3:
				HomeUi.topBar(this.state, composer, 0);
				break;
			case 4:
				// Cancel and OK both reset through StateCallback. Kinds 6 and 12 each write null,
				// so the two buttons clear the state alike.
				HomeUi.button("Cancel", new StateCallback(this.state, (byte) 6), composer, 0);
				break;
			// Any kind other than 3 or 4 draws the OK button.
			default:
				HomeUi.button("OK", new StateCallback(this.state, (byte) 12), composer, 0);
				break;
		}

		return Unit.INSTANCE;
	}
}
