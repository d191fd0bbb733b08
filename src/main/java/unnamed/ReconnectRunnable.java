/*
 * Retries reaching a session's remote computer, re-posting itself on the activity's handler every
 * 500 ms. Each run stops at once if the activity is finishing or destroyed. Otherwise it bumps the
 * retry counter and resolves a target: first a local network computer matched by host id, then an
 * online private network peer, then the stored address parsed directly. A resolved target is
 * stored on the activity and connect is called. Failing that, after enough attempts or a sign-in
 * state, it shows a status message and the reconnect button.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.ralrefen.skylight.android.FarwinkApp;
import com.ralrefen.skylight.android.PrivateNet;
import com.ralrefen.skylight.android.SessionActivity;

import java.util.Iterator;
import java.util.List;

public final class ReconnectRunnable implements Runnable {
    public final SessionActivity activity;
    public final RetryCounter retries;
    public final FarwinkApp app;

    public ReconnectRunnable(SessionActivity activity, RetryCounter retries, FarwinkApp app) {
        this.activity = activity;
        this.retries = retries;
        this.app = app;
    }

    @Override
    public final void run() {
        final SessionActivity activity = this.activity;
        final Handler handler = activity.handler;

        if (!activity.finishing && !activity.isFinishing() && !activity.isDestroyed()) {
            RetryCounter retries = this.retries;
            // The same instance is posted again on each retry, so this counter keeps growing
            // across runs.
            retries.count++;

            FarwinkApp app = (FarwinkApp) activity.getApplication();
            // Look for the computer among those found on the local network, matched by id
            LocalComputerInfo localComputer = null;
            Iterator computerIterator = ((List) app.getNearby().computers).iterator();
            while (computerIterator.hasNext()) {
                LocalComputerInfo candidate = (LocalComputerInfo) computerIterator.next();
                // An empty hostId never matches, so computers without a host id fall through to
                // the peer or address checks.
                if (activity.computer.hostId.length() > 0 && candidate.id.equals(activity.computer.hostId)) {
                    localComputer = candidate;
                    break;
                }
            }
            final PrivateNet privateNet = app.getPrivateNet();
            PeerInfo peer = null;
            if (privateNet.isRunning()) {
                Iterator peerIterator = privateNet.peers.iterator();

                while (peerIterator.hasNext()) {
                    PeerInfo candidate = (PeerInfo) peerIterator.next();
                    // By operator precedence the non-empty hostId test guards only the device id
                    // comparison, so a host name or address match counts even with an empty
                    // hostId. Every match requires the peer to be online.
                    if (candidate.online && (activity.computer.hostId.length() > 0
                            && candidate.deviceId.equals(activity.computer.hostId)
                            || candidate.hostName.equals(activity.computer.address)
                            || candidate.address.equals(activity.computer.address))) {
                        peer = candidate;
                        break;
                    }
                }
            }

            ConnectionTarget resolved = null;
            if (localComputer != null) {
                resolved = new ConnectionTarget(
                        localComputer.host,
                        localComputer.port,
                        activity.computer.name,
                        "Local network",
                        null
                );
            } else if (peer != null) {
                resolved = new ConnectionTarget(
                        peer.address,
                        47800,
                        activity.computer.name,
                        "Private network",
                        privateNet.bridgeConfig
                );
            } else {
                // If this yields null, the run falls through to the give-up check or the delayed
                // retry.
                resolved = ConnectionFactory.parseAddress(activity.computer.address);
            }

            if (resolved != null) {
                activity.target = resolved;
                activity.connect(null);
                return;
            }

            // Give up after 90 attempts or when the private network needs a sign-in
            if (retries.count >= 90 || this.app.getPrivateNet().state.equals("NeedsLogin")) {
                activity.phrasesActive = false;
                handler.removeCallbacks(activity.phraseTicker);
                activity.status.setText(
                        "The computer isn’t reachable yet. Check Private Connection sign-in and that the remote computer is online."
                );
                activity.reconnectButton.setVisibility(View.VISIBLE);
                return;
            }

            // With the 90-attempt cap and this 500 ms delay, retries span roughly 45 seconds
            // before giving up.
            handler.postDelayed(this, 500L);
        }
    }
}
