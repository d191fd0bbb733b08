// Private Connection card: saving the beta server URL selects the beta provider with it; a refused URL leaves a message.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.ralrefen.skylight.android.PrivateNet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetAction implements Function0 {
	public final PrivateNet net;
	public final MutableState inputState;
	/**
	 * Typed as State but written through a cast to MutableState in select, so callers must pass a
	 * mutable state here.
	 */
	public final State messageState;

	/** Kind 9 (the save button) is the only kind built. */
	public NetAction(PrivateNet net, MutableState inputState, State messageState, byte kind) {
		this.net = net;
		this.inputState = inputState;
		this.messageState = messageState;
	}

	@Override
	public final Object invoke() {
		select(this.net, "beta", this.inputState, this.messageState);
		return Unit.INSTANCE;
	}

	/** Switches to the provider with the typed server URL; the message is cleared, or says why the switch was refused. */
	static void select(PrivateNet net, String provider, MutableState inputState, State messageState) {
		// The input's value is cast to String, so the field state must hold a String or null. The
		// empty message on success is what clears an earlier refusal.
		boolean accepted = net.setNetworkProvider(provider, (String) inputState.getValue());
		((MutableState) messageState).setValue(accepted ? "" : "Enter an https server address (no path, query or tailscale.com).");
	}
}
