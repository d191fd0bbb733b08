// The NSD discovery listener of DiscoveryHelper: found services are resolved, lost ones leave the list.
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

/**
 * Translates platform discovery callbacks into helper calls; only found and lost services change
 * anything.
 */
public final class DiscoveryListener implements NsdManager.DiscoveryListener {
	public final DiscoveryHelper helper;

	public DiscoveryListener(DiscoveryHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onServiceFound(NsdServiceInfo service) {
		// The resolve is queued, so many found services wait their turn on the resolver thread
		// rather than resolving at once.
		this.helper.resolve(service);
	}

	@Override
	public final void onServiceLost(NsdServiceInfo service) {
		// The name is read on the callback thread, and the update is posted to the main thread,
		// where the list is replaced.
		String name = service.getServiceName();
		((Handler) this.helper.handler).post(() -> this.helper.update(name, null));
	}

	@Override
	public final void onDiscoveryStarted(String serviceType) {
	}

	@Override
	public final void onDiscoveryStopped(String serviceType) {
	}

	@Override
	public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
	}

	@Override
	public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
	}
}
