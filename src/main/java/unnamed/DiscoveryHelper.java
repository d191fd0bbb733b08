// Nearby computers: NSD discovery under a Wi-Fi multicast lock, resolving one service at a time.
package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.ralrefen.skylight.android.FarwinkApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Found services go to resolve, which queues work on the single resolver thread. Lost services
 * reach update through the main-thread handler, so the list is only replaced on the main thread.
 */
public final class DiscoveryHelper {
	// The DNS-SD service type the host programs advertise.
	public static final String SERVICE_TYPE = "_farwink._tcp.";

	public final FarwinkApp app;
	/**
	 * Typed as Object and cast to NsdManager where it is used.
	 */
	public final Object nsdManager;
	/**
	 * A handler on the main looper, which moves list updates onto the main thread.
	 */
	public final Object handler;
	// Resolved computers, replaced by a new list on every change.
	public List computers = Collections.emptyList();
	// Service name to ValuePair(LocalComputerInfo, elapsedRealtime when it was last resolved).
	public final LinkedHashMap recent = new LinkedHashMap();
	/**
	 * Non-null once discovery is registered; startDiscovery checks it to avoid registering twice.
	 */
	public Object discoveryListener;
	/**
	 * Set by startDiscovery after acquire. Wi-Fi may filter the multicast packets that discovery
	 * needs unless this lock is held.
	 */
	public Object multicastLock;
	// Called on the main thread after computers changes.
	public Function0 changeListener;
	/**
	 * A single thread, so queued resolves run one after another in submission order.
	 */
	public final ExecutorService resolver = Executors.newSingleThreadExecutor();

	public DiscoveryHelper(FarwinkApp app) {
		this.app = app;
		this.nsdManager = app.getSystemService(Context.NSD_SERVICE);
		this.handler = new Handler(Looper.getMainLooper());
	}

	/** Does nothing while a discovery is already registered. */
	public final void startDiscovery() {
		// A second call returns before touching the lock, so no second lock or listener is
		// created.
		if (this.discoveryListener != null) {
			return;
		}
		WifiManager.MulticastLock lock = ((WifiManager) this.app.getSystemService(Context.WIFI_SERVICE)).createMulticastLock("farwink-discovery");
		// The lock is not reference-counted, so one release frees it however many times acquire
		// was called.
		lock.setReferenceCounted(false);
		lock.acquire();
		this.multicastLock = lock;
		DiscoveryListener listener = new DiscoveryListener(this);
		// Set before registering, so any later startDiscovery call returns early.
		this.discoveryListener = listener;
		((NsdManager) this.nsdManager).discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener);
	}

	/** Resolves on the resolver thread, waiting for each resolve before the next starts. */
	public final void resolve(NsdServiceInfo service) {
		this.resolver.execute(() -> {
			// The one-count latch is handed to the resolve listener, so the next queued service
			// starts only after this one's callback ends the wait or the wait times out.
			CountDownLatch latch = new CountDownLatch(1);
			((NsdManager) this.nsdManager).resolveService(service, new ServiceResolveListener(latch, this));
			try {
				// Waits at most 10 seconds. On a timeout, await returns false, which is ignored,
				// and the next service is resolved anyway.
				latch.await(10L, TimeUnit.SECONDS);
			} catch (InterruptedException ignored) {
			}
		});
	}

	/** Main thread: replaces the entry with the same service name, or removes it when computer is null. */
	public final void update(String name, LocalComputerInfo computer) {
		// A new list is built rather than the old one being edited, so a reader holding the
		// previous list sees it unchanged.
		ArrayList updated = new ArrayList();
		for (Object item : this.computers) {
			// Every entry with this name is dropped, so duplicates collapse. For example, [A, B]
			// with update(A, A2) becomes [B, A2], which moves A to the end.
			if (!((LocalComputerInfo) item).name.equals(name)) {
				updated.add(item);
			}
		}
		if (computer != null) {
			// A null computer only removes the entry, as the lost-service path does.
			updated.add(computer);
		}
		this.computers = updated;
		// The listener runs after the new list is in place, so it reads the updated computers.
		if (this.changeListener != null) {
			this.changeListener.invoke();
		}
	}
}
