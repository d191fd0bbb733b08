// The kind of an AppearEvent.
package unnamed;

/**
 * VIEW_DISAPPEAR is the only constant, so every EventType value is it.
 */
public enum EventType {
	VIEW_DISAPPEAR
}
