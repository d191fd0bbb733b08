// An event a session hands to its session-state sink (EventDispatcher kind 7).
package unnamed;

/**
 * Has no members, so an instance carries nothing beyond its type.
 */
public final class PointerEvent {
}
