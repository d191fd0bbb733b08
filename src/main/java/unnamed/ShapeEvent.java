// An event a session hands to its input sink (EventDispatcher kind 6).
package unnamed;

/**
 * It carries no fields, so its type alone is the whole event.
 */
public final class ShapeEvent {
}
