/*
 * Handles NSD resolve results for a discovery pass that waits on a CountDownLatch. Each callback
 * counts the latch down exactly once, on success or failure, so a waiter is released once per
 * resolve attempt. On success it picks a host address, reads an optional "id" attribute, builds a
 * LocalComputerInfo and posts a ResolvePostTask to the helper's handler.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Handler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final DiscoveryHelper serviceHost;
    public final CountDownLatch latch;

    public ServiceResolveListener(CountDownLatch latch, DiscoveryHelper host) {
        this.latch = latch;
        this.serviceHost = host;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        this.latch.countDown();
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        String fallback = "";
        InetAddress host;
        // API 34 and later report a list of host addresses; older versions give the single address
        // from getHost.
        if (Build.VERSION.SDK_INT >= 34) {
            // Prefer an IPv4 address, else take the first one.
            Iterable<InetAddress> addresses = serviceInfo.getHostAddresses();
            Iterator<InetAddress> iterator = addresses.iterator();

            InetAddress found = null;
            while (iterator.hasNext()) {
                InetAddress candidate = iterator.next();
                if (candidate instanceof Inet4Address) {
                    found = candidate;
                    break;
                }
            }

            if (found != null) {
                host = found;
            } else {
                // With no IPv4 address, the first address in the list is used, which may be IPv6.
                List<InetAddress> hostAddresses = serviceInfo.getHostAddresses();
                host = (InetAddress) CollectionUtils.first(hostAddresses);
            }
        } else {
            host = serviceInfo.getHost();
        }

        // The "id" attribute bytes are decoded with Charsets.encoding; without the attribute the
        // id is the empty string.
        byte[] idData = (byte[]) serviceInfo.getAttributes().get("id");
        String id = fallback;
        if (idData != null) {
            id = new String(idData, Charsets.encoding);
        }

        if (host != null) {
            String resolvedName = serviceInfo.getServiceName();
            String hostAddress = host.getHostAddress();
            // A host with no textual address is sent with an empty address string rather than
            // dropped.
            if (hostAddress == null) {
                hostAddress = fallback;
            }

            LocalComputerInfo localComputerInfo = new LocalComputerInfo(resolvedName, id, hostAddress, serviceInfo.getPort());
            DiscoveryHelper helper = this.serviceHost;
            ((Handler) helper.handler).post(new ResolvePostTask(helper, serviceInfo, localComputerInfo, (byte) 2));
        }

        // Counted down after the post, so by the time a waiter is released the result task is
        // already queued on the handler.
        this.latch.countDown();
    }
}
