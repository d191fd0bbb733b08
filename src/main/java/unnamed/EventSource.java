// The event source CollectorJob's two collectors read (copied Compose code; the library type is not identified).
package unnamed;

/**
 * Declares no members, so an instance carries only its identity.
 */
public final class EventSource {
}
