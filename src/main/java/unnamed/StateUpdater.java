package unnamed;

import androidx.compose.runtime.CompositionContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdater implements Function2 {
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
   public final Object invoke(Object first, Object second) {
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
            CompositionContext parent = (CompositionContext)second;
            state.requireState().parent = parent;
            return unit;
         }
         default: {
            Node node = (Node)first;
            Function2 factory = (Function2)second;
            NodeState current = state.requireState();
            String label = current.label;
            node.setPolicy(new StatePolicy(current, factory, label));
            return unit;
         }
      }
   }

   /*
    * The types below are SubcomposeLayoutState's own and those of its node, as these lambdas use
    * them (the real ones keep these members internal). They are nested because the package already
    * has other types named StateHolder, Key and NodeState.
    */

   /** The subcompose layout state (SubcomposeLayoutState): its slot reuse policy and its node's state. */
   public static final class StateHolder {
      public Key policy;
      public NodeState currentState;

      public StateHolder(Key policy) {
         this.policy = policy;
      }

      public final NodeState requireState() {
         if (this.currentState == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
         }
         return this.currentState;
      }
   }

   /** The slot reuse policy (SubcomposeSlotReusePolicy). */
   public interface Key {
   }

   /** The layout node a SubcomposeLayout emits (LayoutNode): its subcompositions state and measure policy. */
   public abstract static class Node {
      public NodeState nodeState;
      public StatePolicy policy;

      public final void setPolicy(StatePolicy policy) {
         this.policy = policy;
      }

      /** LayoutNode.requestRemeasure; its other parameters keep their defaults. */
      public abstract void requestRemeasure(boolean forceRequest);

      /** requestRemeasure through Kotlin's default-argument bridge: bit 1 of mask takes forceRequest's default, false. */
      public static void requestUpdate(Node node, boolean forceRequest, int mask) {
         node.requestRemeasure((mask & 1) == 0 && forceRequest);
      }
   }

   /** The node's subcompositions (LayoutNodeSubcompositionsState). */
   public static final class NodeState {
      public final Node root;
      public Key policy;
      public CompositionContext parent;
      public String label;

      public NodeState(Node root, Key policy) {
         this.root = root;
         this.policy = policy;
      }

      /** Disposes or reuses the slots after a policy change. */
      public final void update(boolean reuse) {
         throw new UnsupportedOperationException("library copy: subcomposition slots");
      }

      /** Makes the slot bookkeeping consistent with the node's children. */
      public final void prepare() {
         throw new UnsupportedOperationException("library copy: subcomposition slots");
      }
   }

   /** The measure policy built from the subcompose measure lambda (label: the intrinsics error message). */
   public static final class StatePolicy {
      public final NodeState state;
      public final Function2 block;
      public final String label;

      public StatePolicy(NodeState state, Function2 block, String label) {
         this.state = state;
         this.block = block;
         this.label = label;
      }
   }
}
