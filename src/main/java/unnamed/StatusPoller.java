// Polls the private network's native status once a second while it is started.
package unnamed;

import com.ralrefen.skylight.android.PrivateNet;

public final class StatusPoller implements Runnable {
	public final PrivateNet net;
	public final byte kind;

	public StatusPoller(PrivateNet net, byte kind) {
		this.net = net;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Refreshes first and then reposts itself one second later. Once started is false, the
		// chain stops after this run.
		this.net.refreshStatus();
		if (this.net.started) {
			this.net.handler.postDelayed(this, 1000L);
		}
	}
}
