// The order of the depth-sorted layout node set: shallower nodes first, ties broken by identity hash.
package unnamed;

import java.util.Comparator;

public final class NodeOrdering {
	public static final Comparator<DepthNode> comparator = (first, second) -> {
		// Integer.compare cannot overflow the way subtracting depths can. Depth 2 against depth 5
		// gives a negative result, so the depth-2 node sorts first.
		int depthDiff = Integer.compare(first.getDepth(), second.getDepth());
		if (depthDiff != 0) {
			return depthDiff;
		}
		// At equal depth the order falls back to identity hashes, which stay fixed for each
		// object's lifetime, so the order holds while nodes are in the set.
		return Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
	};
}
