// The node store of a StateTreeHost's tree.
package unnamed;

/**
 * Has no fields or methods, so it carries no state of its own.
 */
public final class NodeStore {
}
