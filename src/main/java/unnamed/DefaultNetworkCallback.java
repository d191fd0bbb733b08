// Default-network callback: kind 0 sends the private network a fresh interface snapshot; kind 1 is the session screen's:
// when the default network becomes another one, the session lists its routes again (its connectionListener).
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.ralrefen.skylight.android.PrivateNet;
import com.ralrefen.skylight.android.SessionActivity;

/**
 * One class serves two owners: kind picks the owner type and the work done in run. The object also
 * posts itself as the Runnable, so that work happens on the owner's handler thread.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback implements Runnable {
	/**
	 * A PrivateNet for kind 0 and a SessionActivity for any other kind; the casts in changed and
	 * run depend on this pairing.
	 */
	public final Object owner;
	public final byte kind;

	public DefaultNetworkCallback(Object owner, byte kind) {
		this.owner = owner;
		this.kind = kind;
	}

	/**
	 * A link change and the loss of a network lead to the same recheck. Other callbacks, such as
	 * onAvailable, are not overridden, so they trigger nothing.
	 */
	@Override
	public final void onLinkPropertiesChanged(Network network, LinkProperties properties) {
		this.changed();
	}

	@Override
	public final void onLost(Network network) {
		this.changed();
	}

	private void changed() {
		// The callbacks come on the connectivity thread; PrivateNet and the session screen are used on the main thread.
		if (this.kind == 0) {
			((PrivateNet) this.owner).handler.post(this);
		} else {
			((SessionActivity) this.owner).handler.post(this);
		}
	}

	@Override
	public final void run() {
		if (this.kind == 0) {
			((PrivateNet) this.owner).pushInterfaces();
			return;
		}
		// Android calls back as soon as the callback is registered: that first network is the one the first
		// connection started on (it starts before the registration), so it is only recorded.
		SessionActivity activity = (SessionActivity) this.owner;
		Network before = activity.lastNetwork;
		// This can be null when no network is active. For example, losing Wi-Fi with no fallback
		// gives now = null, so a non-null previous network counts as different and the listener
		// fires.
		Network now = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork();
		// The network is recorded before the check, so the next run compares against it even when
		// no session or listener exists yet.
		activity.lastNetwork = now;
		StreamController session = activity.session;
		// The first run has before = null, so it only records the network. Later runs fire the
		// listener once per switch, and a repeat with the same network does nothing.
		if (before != null && !before.equals(now) && session != null && session.connectionListener != null) {
			session.connectionListener.invoke();
		}
	}
}
