// The password dialog's Connect button: connects with the typed password or code (ActionBlock kind 0).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each invoke draws a button labelled Connect. Its action is a new ActionBlock of kind 0 built
 * over the activity, the pending computer and the dialog's pending-computer, code, remember and
 * failure-message states. The incoming changed flags are dropped and 0 is passed instead.
 */
public final class ConnectConfirmButton implements Function2 {
	public final MainActivity activity;
	public final ComputerRecord pending;
	public final MutableState pendingComputer;
	public final MutableState code;
	public final MutableState remember;
	public final MutableState failureMessage;

	public ConnectConfirmButton(MainActivity activity, ComputerRecord pending, MutableState pendingComputer, MutableState code, MutableState remember,
			MutableState failureMessage) {
		this.activity = activity;
		this.pending = pending;
		this.pendingComputer = pendingComputer;
		this.code = code;
		this.remember = remember;
		this.failureMessage = failureMessage;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The ActionBlock gets the same state objects the dialog body uses, so both the button and
		// the Done key act on the same code, remember and failure-message state.
		HomeUi.button("Connect", new ActionBlock(this.activity, this.pending, this.pendingComputer, this.code, this.remember, this.failureMessage, (byte) 0),
				(Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
