/*
 * List iterator over a trie of 32-wide Object[] nodes that keeps the path from root to current
 * leaf in nodeStack, one entry per level. Each index splits into 5-bit segments, one per level,
 * and a one-step move refills only the levels whose segment wrapped. atLeafEnd marks index ==
 * size, while the stack still points at the last leaf.
 */
package unnamed;

public final class TrieNodeIterator extends IndexedListIterator {
    public Object[] nodeStack;
    public int depth;
    public boolean atLeafEnd;

    public TrieNodeIterator(Object[] rootNode, int initialIndex, int size, int depth) {
        super(initialIndex, size);
        this.depth = depth;
        this.nodeStack = new Object[depth];
        // Starting at size builds the path to the last element instead, so the leaf exists; size
        // 40 and initialIndex 40 build the path to element 39.
        boolean skipLeaf = initialIndex == size;
        atLeafEnd = skipLeaf;
        nodeStack[0] = rootNode;
        fillStack(initialIndex - (skipLeaf ? 1 : 0), 1);
    }

    public final Object current() {
        // The low five bits pick the slot in the leaf, so index 37 reads slot 5.
        int leafIndex = index & 31;
        Object leaf = nodeStack[depth - 1];
        return ((Object[]) leaf)[leafIndex];
    }

    public final void fillStack(int index, int startLevel) {
        // The shift starts at the top level being filled and drops 5 per level down. With depth 3
        // and startLevel 1, level 1 uses shift 10 and level 2 uses shift 5.
        int shift = (depth - startLevel) * 5;

        for (int level = startLevel; level < depth; shift -= 5) {
            Object parent = nodeStack[level - 1];
            nodeStack[level] = ((Object[]) parent)[IndexMath.segment(index, shift)];
            ++level;
        }
    }

    // Refills the path below the lowest levels whose index segment equals the given value.
    public final void stepBack(int fromIndex) {
        // Each matching segment from the bottom adds 5, so the number of matches is the number of
        // bottom levels to refill. With depth 3, one match refills only level 2, the leaf, and two
        // matches refill from level 1.
        int level = 0;

        while (IndexMath.segment(index, level) == fromIndex) {
            level += 5;
        }

        if (level > 0) {
            int firstDirtyLevel = depth - 1 - level / 5;
            fillStack(index, firstDirtyLevel + 1);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object value = current();
            ++index;

            // Reaching size leaves the stack on the last leaf and marks the end instead of
            // refilling past it.
            if (index == size) {
                atLeafEnd = true;
            } else {
                stepBack(0);
            }

            return value;
        } else {
            Errors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            --index;

            // Stepping back from the end needs no refill, because the stack already holds the last
            // element's leaf.
            if (atLeafEnd) {
                atLeafEnd = false;
                return current();
            } else {
                // A segment of 31 after a decrement means that level wrapped backwards, so those
                // levels are refilled.
                stepBack(31);
                return current();
            }
        } else {
            Errors.throwNoSuchElement();
            return null;
        }
    }
}
