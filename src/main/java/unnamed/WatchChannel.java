// A channel whose snapshot reads a subscription manager records.
package unnamed;

public interface WatchChannel {
}
