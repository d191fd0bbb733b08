// An event of a session, delivered to the activity's session handler.
package unnamed;

/**
 * Has no methods. SessionEventHandler tells events apart by instanceof and equals.
 */
public interface SessionEvent {
}
