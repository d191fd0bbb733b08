// A three-argument task chosen by kind: 3 refreshes the home screen's peers, 4 sends input, 12 lists routes, 13 hands a connected socket to its TcpConnection, 15 lists a remote folder.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The work is deferred until invoke, so whoever holds this object decides the thread it runs on.
 */
public final class DispatchRunnable implements Function0 {
	public final Object first;
	public final Object second;
	public final Object third;
	public final byte kind;

	public DispatchRunnable(Object first, Object second, Object third, byte kind) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// The kind picks both the work and how the three fields are cast, so a kind paired with
		// the wrong argument types fails with a ClassCastException.
		switch (this.kind) {
			case 3: {
				// The home screen's private-network status listener (NearbyEffect): peers, version.
				((androidx.compose.runtime.MutableState) this.first).setValue(((com.ralrefen.skylight.android.PrivateNet) this.second).peers);
				androidx.compose.runtime.MutableIntState version = (androidx.compose.runtime.MutableIntState) this.third;
				// The counter is bumped even when the peer list is the same object, so readers of
				// the count still see a change.
				version.setIntValue(version.getIntValue() + 1);
				return kotlin.Unit.INSTANCE;
			}
			case 4: {
				// The pending move first, then the event.
				InputSender sender = (InputSender) this.second;
				// The two sends run in this order on the calling thread, so the move is handed
				// over before the event that follows it.
				sender.send((byte[]) this.first);
				sender.send((byte[]) this.third);
				return kotlin.Unit.INSTANCE;
			}
			case 12:
				((ListingJob) this.third).list((java.util.List) this.first, (java.util.List) this.second);
				return kotlin.Unit.INSTANCE;
			case 13:
				((TcpConnection) this.first).opened((java.net.Socket) this.second);
				return kotlin.Unit.INSTANCE;
			// Every kind other than 3, 4, 12 and 13 lands here, not just 15. It calls
			// files.request with the function in second and the path in third.
			default:
				((StreamController) this.first).files.request((kotlin.jvm.functions.Function1) this.second, (String) this.third);
				return kotlin.Unit.INSTANCE;
		}
	}
}
