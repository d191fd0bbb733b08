// An anchor to a group in the slot table (Compose runtime's Anchor), as a type only.
package unnamed;

/**
 * Has no members, so it carries no behavior of its own.
 */
public interface ValueNode {
}
