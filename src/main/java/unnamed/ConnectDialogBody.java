// The password dialog's text: the password or one-time-code field, and the remember switch.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the dialog's body through HomeUi.connectBody. The body gets the activity, the computer's
 * name, whether a one-time code is shown (hasCode), the code and remember states, and a submit
 * action. The changed flags received are ignored.
 */
public final class ConnectDialogBody implements Function2 {
	public final MainActivity activity;
	public final ComputerRecord pending;
	public final boolean hasCode;
	public final MutableState code;
	public final MutableState pendingComputer;
	public final MutableState remember;
	public final MutableState failureMessage;

	public ConnectDialogBody(MainActivity activity, ComputerRecord pending, boolean hasCode, MutableState code, MutableState pendingComputer,
			MutableState remember, MutableState failureMessage) {
		this.activity = activity;
		this.pending = pending;
		this.hasCode = hasCode;
		this.code = code;
		this.pendingComputer = pendingComputer;
		this.remember = remember;
		this.failureMessage = failureMessage;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The keyboard's Done key submits as the Connect button does.
		ActionBlock submit = new ActionBlock(this.activity, this.pending, this.pendingComputer, this.code, this.remember, this.failureMessage, (byte) 0);
		// Only the pending record's name reaches connectBody. The whole record, the
		// pendingComputer state and the failureMessage state are given only to the submit action.
		HomeUi.connectBody(this.activity, this.pending.name, this.hasCode, this.code, this.remember, submit, (Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
