// A node of a modifier chain: its kind bits and the next node (copied Compose code).
package unnamed;

/**
 * Public mutable fields chain nodes through child and nextDelegate, while kindSet and
 * aggregateKindSet are plain ints that nothing here checks.
 */
public class LayoutNode {
	public int kindSet;
	public int aggregateKindSet;
	public LayoutNode child;
	public LayoutNode nextDelegate;
}
