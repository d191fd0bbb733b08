// A dialog's message text (the failure dialog's reason).
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable lambda that draws its message through HomeUi.text, passing 0 for the changed flags
 * instead of the value it is given.
 */
public final class MessageText implements Function2 {
	public final String message;
	public final byte kind;

	public MessageText(String message, byte kind) {
		this.message = message;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		HomeUi.text(this.message, (Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
