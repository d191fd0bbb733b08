// Dialog parts: kind 14 the password dialog's title (the computer's name), kind 13 the settings dialog's Done button.
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class composes two dialog parts, and the kind decides how value is read.
 */
public final class DialogText implements Function2 {
	public final Object value;
	public final byte kind;

	public DialogText(Object value, byte kind) {
		this.value = value;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// Kind 13 treats value as the click action, and every other kind treats it as a
		// ComputerRecord, so a mismatched value fails the cast.
		if(this.kind == 13) {
			// The trailing 0 is the changed bitmask, so the button gets no skip hints from this
			// caller.
			HomeUi.button("Done", (Function0) this.value, (Composer) composer, 0);
		}
		else {
			HomeUi.text(((ComputerRecord) this.value).name, (Composer) composer, 0);
		}

		return Unit.INSTANCE;
	}
}
