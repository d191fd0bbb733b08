// Stand-in for the device's network service discovery: under Robolectric (ShadowNsdManager) it tells the app's
// running discoveries of a service type about one host program and answers the app's resolve of it with the host's
// address, port and TXT "id", as the device's mDNS service would for a host program on the local network.
package com.ralrefen.skylight.android;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

public final class NsdAnswers {

	/** Announces the service to every discovery of its type, then answers the resolve the app starts for it (5 s at most). */
	public static void announce(Context context, String type, String name, String host, int port, String id) throws Exception {
		ShadowNsdManager nsd = Shadow.extract(context.getSystemService(NsdManager.class));
		NsdServiceInfo service = new NsdServiceInfo();
		service.setServiceName(name);
		service.setServiceType(type);
		for(NsdManager.DiscoveryListener listener : nsd.getDiscoveryListeners(type)) {
			// Listeners are called right here on the calling thread, whereas Android's NsdManager
			// delivers these callbacks through its own handler or the given executor.
			listener.onServiceFound(service);
		}
		for(long end = System.currentTimeMillis() + 5000; nsd.getResolveListeners(service) == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
		}
		service.setHost(InetAddress.getByName(host));
		service.setPort(port);
		service.setAttribute("id", id);
		for(NsdManager.ResolveListener listener : nsd.getResolveListeners(service)) {
			listener.onServiceResolved(service);
		}
	}
}
