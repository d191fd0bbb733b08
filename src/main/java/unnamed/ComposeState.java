/*
 * Mutable holder of node references for each edge, anchor and the center, plus active and pending
 * transition hooks, a pending layout request and a dirty flag.
 */
package unnamed;

public final class ComposeState {
    public NodeRef leftNode;
    public NodeRef startNode;
    public NodeRef endNode;
    public NodeRef baselineNode;
    public NodeRef centerNode;
    public NodeRef bottomNode;
    public NodeRef rightNode;
    public NodeRef topNode;
    public TransitionHook activeAnimation;
    public TransitionHook pendingAnimation;
    public LayoutRequest pendingLayout;
    public boolean dirty;
}
