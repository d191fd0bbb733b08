// The home screen's subscription (kind 3): while it is shown, nearby computers and private-network peers flow into its states.
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.ralrefen.skylight.android.FarwinkApp;
import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.PrivateNet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves as both the DisposableEffect body and its result. invoke(scope) registers the listeners
 * and returns this same object, so Compose later calls dispose on the instance that registered
 * them. The no-argument invoke doubles as discovery's change listener.
 */
public final class NearbyEffect implements Function1, Function0, DisposableEffectResult {
	public final MainActivity activity;
	public final MutableState nearbyComputers;
	public final MutableState peers;
	public final MutableIntState peersVersion;
	public final byte kind;

	public NearbyEffect(MainActivity activity, MutableState nearbyComputers, MutableState peers, MutableIntState peersVersion, byte kind) {
		this.activity = activity;
		this.nearbyComputers = nearbyComputers;
		this.peers = peers;
		this.peersVersion = peersVersion;
		this.kind = kind;
	}

	/**
	 * The effect: listens to discovery and to the private network's status, after catching up on
	 * what changed before.
	 */
	@Override
	public final Object invoke(Object scope) {
		FarwinkApp app = this.activity.getFarwinkApp();
		PrivateNet net = app.getPrivateNet();
		// The listener is set before the catch-up read below, so a change that lands between the
		// two steps is still delivered.
		app.getNearby().changeListener = this;
		// Each effect run installs a new DispatchRunnable of kind 3 holding the same peers state,
		// network and version counter. It replaces any status listener set before.
		net.statusListener = new DispatchRunnable(this.peers, net, this.peersVersion, (byte) 3);
		this.invoke();
		// Seeds the peers state from the network's current list, so peers known before the
		// listener was set appear at once.
		this.peers.setValue(net.peers);
		return this;
	}

	/** Discovery's change listener. */
	@Override
	public final Object invoke() {
		this.nearbyComputers.setValue(this.activity.getFarwinkApp().getNearby().computers);
		return Unit.INSTANCE;
	}

	@Override
	public final void dispose() {
		FarwinkApp app = this.activity.getFarwinkApp();
		app.getNearby().changeListener = null;
		app.getPrivateNet().statusListener = null;
	}
}
