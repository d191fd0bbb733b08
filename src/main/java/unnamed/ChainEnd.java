// The head node of a modifier node chain (copied Compose code).
package unnamed;

/**
 * Adds no members, so it behaves exactly as a LayoutNode does.
 */
public final class ChainEnd extends LayoutNode {
}
