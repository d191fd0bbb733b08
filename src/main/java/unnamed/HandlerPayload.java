// A payload handed to a session handler (EventDispatcher kind 10).
package unnamed;

/**
 * Declares no members, so a payload carries only its identity.
 */
public final class HandlerPayload {
}
