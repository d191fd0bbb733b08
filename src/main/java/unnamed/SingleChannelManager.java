// A subscription manager for one channel: one subscription, or a set of them.
package unnamed;

public abstract class SingleChannelManager implements SubscriptionManager {
	public WatchChannel channel;
	public SubscriptionSet subscriptions;
	public Object subscription;

	/**
	 * Subclasses decide how to drop what the channel, subscription and subscriptions fields hold.
	 */
	public abstract void clear();
}
