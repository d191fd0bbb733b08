// An event a session hands to its error sink (EventDispatcher kind 8).
package unnamed;

/**
 * An empty event type; an instance carries no data of its own.
 */
public final class ActionEvent {
}
