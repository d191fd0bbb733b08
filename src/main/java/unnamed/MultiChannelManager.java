// A subscription manager for several channels (Compose runtime's MultiSubscriptionSnapshotFlowManager, behind
// snapshotFlow), filled from a single-channel one when a second channel appears.
package unnamed;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Records state reads per channel during a run, applies them in finish under a lock, and after
 * each applied snapshot wakes every channel whose recorded reads changed. Callers run begin, let
 * the observer from observerFor see the reads, then call finish; until finish runs, the
 * subscriptions do not change.
 */
public final class MultiChannelManager implements SubscriptionManager {
	// Changes the next finish applies, in order: a ChannelSubscription adds its object to its channel's watch set,
	// a WatchChannel clears that channel's watch set.
	public final ArrayList pending = new ArrayList();
	// Each watched state object and the channels to notify when it changes.
	private final HashMap<Object, LinkedHashSet<WatchChannel>> subscriptions = new HashMap<>();
	private final HashMap<WatchChannel, Function1<Object, Unit>> observers = new HashMap<>();
	// Notifies, after each applied snapshot, the channels that watch a changed object.
	public final ObserverHandle applyObserver = Snapshot.Companion.registerApplyObserver((changed, snapshot) -> {
		notifyWatchers(changed);
		return Unit.INSTANCE;
	});

	@Override
	public final Function1<Object, Unit> observerFor(WatchChannel channel) {
		// computeIfAbsent caches one observer per channel, so repeated calls return the same
		// function.
		return this.observers.computeIfAbsent(channel, watcher -> read -> {
			this.pending.add(new ChannelSubscription(read, watcher));
			return Unit.INSTANCE;
		});
	}

	@Override
	public final void begin(WatchChannel channel) {
		this.pending.add(channel);
	}

	@Override
	public final void finish() {
		synchronized (this.subscriptions) {
			for (Object change : this.pending) {
				if (change instanceof ChannelSubscription) {
					ChannelSubscription add = (ChannelSubscription) change;
					this.subscriptions.computeIfAbsent(add.subscription, read -> new LinkedHashSet<>()).add(add.channel);
				} else {
					// Removing the channel from every set clears its old reads, and a set left
					// empty is dropped along with its object, so unwatched objects leave the map.
					this.subscriptions.values().removeIf(channels -> channels.remove(change) && channels.isEmpty());
				}
			}
		}
		this.pending.clear();
	}

	private void notifyWatchers(Set<?> changed) {
		// Channels are collected under the lock but notified outside it, so a callback cannot hold
		// up finish; the linked set notifies each channel once, even when several of its objects
		// changed.
		LinkedHashSet<WatchChannel> toNotify = new LinkedHashSet<>();
		synchronized (this.subscriptions) {
			this.subscriptions.forEach((read, channels) -> {
				if (changed.contains(read)) {
					toNotify.addAll(channels);
				}
			});
		}
		for (WatchChannel channel : toNotify) {
			channel.notifyChanged();
		}
	}
}
