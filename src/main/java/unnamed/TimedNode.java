// A record in a state object's record chain (Compose's StateRecord), as a type only.
package unnamed;

/**
 * Declares no members; it only types the records.
 */
public interface TimedNode {
}
