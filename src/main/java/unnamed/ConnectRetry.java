// Retries MainActivity.connectToComputer while the private network comes up: once the computer is found, or the wait is over, it connects.
package unnamed;

import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.PrivateNet;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * A Runnable that reposts itself on the activity's main handler. Each run counts a try and looks
 * for the computer among nearby computers and, once the private network runs, among its peers. It
 * then either hands off to connectToComputer or waits another 500 ms. The tries and runningTries
 * counters are IntRefs created outside this class and keep counting across reposts.
 */
public final class ConnectRetry implements Runnable {
	public final int attempt;
	public final MainActivity activity;
	public final Ref.IntRef tries;
	public final PrivateNet net;
	public final Ref.IntRef runningTries;
	public final ComputerRecord computer;
	public final String password;
	public final boolean remember;
	public final Function1 onPasswordNeeded;
	public final Function1 onError;

	public ConnectRetry(int attempt, MainActivity activity, Ref.IntRef tries, PrivateNet net, Ref.IntRef runningTries, ComputerRecord computer,
			String password, boolean remember, Function1 onPasswordNeeded, Function1 onError) {
		this.attempt = attempt;
		this.activity = activity;
		this.tries = tries;
		this.net = net;
		this.runningTries = runningTries;
		this.computer = computer;
		this.password = password;
		this.remember = remember;
		this.onPasswordNeeded = onPasswordNeeded;
		this.onError = onError;
	}

	/**
	 * Every 500 ms, while this is still the activity's current attempt. The last try is handed to
	 * connectToComputer as not user-initiated, so it connects or reports why it can't, without
	 * starting another wait.
	 */
	@Override
	public final void run() {
		MainActivity activity = this.activity;
		// Any other attemptId means this retry is stale. Returning without reposting ends its
		// chain of runs.
		if(activity.attemptId != this.attempt) {
			return;
		}

		this.tries.element++;
		PrivateNet net = this.net;
		String hostId = this.computer.hostId;
		boolean found = false;
		Iterator nearbyIterator = ((List) activity.getFarwinkApp().getNearby().computers).iterator();
		while(nearbyIterator.hasNext()) {
			LocalComputerInfo nearby = (LocalComputerInfo) nearbyIterator.next();
			// An empty host id never matches. A computer saved without one can only be found by
			// the peer check on address or host name.
			if(hostId.length() > 0 && nearby.id.equals(hostId)) {
				found = true;
			}
		}

		if(net.isRunning()) {
			// Once the network runs, its peer list follows within a few status polls.
			this.runningTries.element++;
			Iterator peerIterator = net.peers.iterator();
			while(peerIterator.hasNext()) {
				PeerInfo peer = (PeerInfo) peerIterator.next();
				// A peer matches on device id, or when its address or host name equals the saved
				// address. This lets a computer saved by name or by IP both be found.
				if((hostId.length() > 0 && peer.deviceId.equals(hostId)) || peer.address.equals(this.computer.address) || peer.hostName.equals(this.computer.address)) {
					found = true;
				}
			}
		}

		String state = net.state;
		// 90 tries take about 45 seconds; a running network gets 10 tries to list the computer.
		if(found || this.tries.element >= 90 || this.runningTries.element >= 10 || state.equals("NeedsLogin") || state.equals("NeedsMachineAuth")
				|| state.equals("Failed")) {
			// Clears the shown error so a message from before the wait does not stay up during the
			// connection attempt.
			activity.errorMessage.setValue(null);
			activity.connectToComputer(this.computer, this.password, this.remember, this.onPasswordNeeded, this.onError, false);
			return;
		}

		// Reposting the same instance keeps the attempt, computer, password and callbacks, and the
		// shared counters carry on from this run.
		activity.mainHandler.postDelayed(this, 500L);
	}
}
