// Private Connection card: selecting a service option (off, tailscale or beta) switches the private network's provider.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.ralrefen.skylight.android.PrivateNet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click handler for one option row. invoke passes the chosen provider name, the private
 * network and the row's input and message states to NetAction.select, which performs the switch,
 * and then returns Unit.
 */
public final class ActionLambda implements Function0 {
	public final String provider;
	public final PrivateNet net;
	public final MutableState inputState;
	public final State messageState;

	/** Kind 1 (the option rows) is the only kind built. */
	public ActionLambda(String provider, PrivateNet net, MutableState inputState, State messageState, byte kind) {
		// The kind byte is not stored, so every instance behaves the same way.
		this.provider = provider;
		this.net = net;
		this.inputState = inputState;
		this.messageState = messageState;
	}

	@Override
	public final Object invoke() {
		NetAction.select(this.net, this.provider, this.inputState, this.messageState);
		return Unit.INSTANCE;
	}
}
