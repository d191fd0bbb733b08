// Main-thread task (kind 2): records a resolved computer in DiscoveryHelper's lists.
package unnamed;

import android.net.nsd.NsdServiceInfo;
import android.os.SystemClock;

/**
 * Runs on the main thread, so recent and update are only touched from that one thread.
 */
public final class ResolvePostTask implements Runnable {
	public final DiscoveryHelper helper;
	public final NsdServiceInfo service;
	public final LocalComputerInfo computer;
	public final byte kind;

	public ResolvePostTask(DiscoveryHelper helper, NsdServiceInfo service, LocalComputerInfo computer, byte kind) {
		this.helper = helper;
		this.service = service;
		this.computer = computer;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// elapsedRealtime counts from boot and does not jump when the wall clock is set; a second
		// resolve of the same service name replaces the entry.
		this.helper.recent.put(this.service.getServiceName(), new ValuePair(this.computer, SystemClock.elapsedRealtime()));
		this.helper.update(this.service.getServiceName(), this.computer);
	}
}
