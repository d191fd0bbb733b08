// A subscription tagged with the channel it came from.
package unnamed;

/**
 * An immutable pair. The subscription is kept as an untyped Object and the channel as a
 * WatchChannel, and both are fixed at construction.
 */
public final class ChannelSubscription {
	public final Object subscription;
	public final WatchChannel channel;

	public ChannelSubscription(Object subscription, WatchChannel channel) {
		this.subscription = subscription;
		this.channel = channel;
	}
}
