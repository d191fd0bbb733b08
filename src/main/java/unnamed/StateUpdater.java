package unnamed;

public final class StateUpdater implements Invoker {
   public final byte kind;
   public final StateHolder state;

   public StateUpdater(StateHolder state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   /**
    * Kind 0 attaches a node's state, creating it once per node, and pushes a changed policy to the
    * root. Kind 1 sets the parent. Any other kind installs a StatePolicy.
    */
   @Override
   public final Object apply(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      StateHolder state = this.state;
      switch (this.kind) {
         case 0: {
            Key policy = state.policy;
            Node node = (Node)first;
            StateHolder pending = (StateHolder)second;
            NodeState nodeState = node.nodeState;
            if (nodeState == null) {
               nodeState = new NodeState(node, policy);
               node.nodeState = nodeState;
            }

            // This must be set before the requireState calls below.
            state.currentState = nodeState;
            state.requireState().prepare();
            NodeState current = state.requireState();
            if (current.policy != policy) {
               current.policy = policy;
               current.update(false);
               Node.requestUpdate(current.root, false, 7);
            }

            return unit;
         }
         case 1: {
            Node node = (Node)first;
            CompositionParent parent = (CompositionParent)second;
            state.requireState().parent = parent;
            return unit;
         }
         default: {
            Node node = (Node)first;
            Invoker factory = (Invoker)second;
            NodeState current = state.requireState();
            String label = current.label;
            node.setPolicy(new StatePolicy(current, factory, label));
            return unit;
         }
      }
   }
}
