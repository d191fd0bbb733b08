// An item EventSink emits to its flow.
package unnamed;

/**
 * An empty marker interface; any type can implement it and be emitted as an item.
 */
public interface LayoutItem {
}
