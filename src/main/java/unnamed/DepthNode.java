// A layout node as the depth-sorted node set sees it: its depth and whether it is attached.
package unnamed;

/**
 * Implementations answer both queries from their own state; the interface defines no ordering or
 * equality.
 */
public interface DepthNode {
	int getDepth();

	boolean isAttached();
}
