// Default-network callback: kind 0 sends the private network a fresh interface snapshot; kind 1 is the session screen's.
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.ralrefen.skylight.android.PrivateNet;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback implements Runnable {
	public final Object owner;
	public final byte kind;

	public DefaultNetworkCallback(Object owner, byte kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public final void onLinkPropertiesChanged(Network network, LinkProperties properties) {
		this.changed();
	}

	@Override
	public final void onLost(Network network) {
		this.changed();
	}

	private void changed() {
		if (this.kind != 0) {
			throw new UnsupportedOperationException("automatic reconnect");
		}
		// The callbacks come on the connectivity thread; PrivateNet is used on the main thread.
		((PrivateNet) this.owner).handler.post(this);
	}

	@Override
	public final void run() {
		((PrivateNet) this.owner).pushInterfaces();
	}
}
