/*
 * Four shared stack operations, chosen by the kind byte and applied to a Writer stack, an Emitter
 * store and a RememberEventDispatcher. Each reads its inputs from SelectionInfo by position,
 * objects with objectAt and integers with intAt. Kind 0 creates a value and kind 1 loads one;
 * kinds 2 and 3 insert a value into the store and pass any value it pushed out to tracking or
 * release. resolve tells which node an operation targets.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StackOp extends StackOperation {
    public static final StackOp OP_ZERO;
    public static final StackOp OP_ONE;
    public static final StackOp OP_TWO;
    public static final StackOp OP_THREE;
    public final byte kind;

    /**
     * consumes and produces go to the superclass; kind picks the branch in apply and resolve.
     */
    public StackOp(int consumes, int produces, byte kind) {
        super(consumes, produces);
        this.kind = kind;
    }

    @Override
    public final void apply(SelectionInfo compact, Writer stack, Emitter store, RememberEventDispatcher ops, Frame state) {
        switch(this.kind) {
            // Calls the factory at object 0 and stores the result in the slot of the node at
            // object 1. It then writes the result at stack index int 0 and pushes it.
            case 0:
                Object created = ((Function0)compact.objectAt(0)).invoke();
                ValueNode destSlot = (ValueNode)compact.objectAt(1);
                int insertIndex = compact.intAt(0);
                store.store(store.slotOf(destSlot), created);
                stack.set(insertIndex, created);
                stack.push(created);
                break;
            case 1:
                // The value is loaded from the slot of the node at object 0.
                ValueNode sourceSlot = (ValueNode)compact.objectAt(0);
                int index = compact.intAt(0);
                // The writer moves up from the inserted node first, then adds the loaded value at index.
                stack.pop();
                stack.add(index, store.loadOf(store.slotOf(sourceSlot)));
                break;
            case 2:
                Object what = compact.objectAt(0);
                ValueNode slot = (ValueNode)compact.objectAt(1);
                int slotIndex = compact.intAt(0);
                // A reference being inserted is moved from ops.leaving to ops.remembering, so the
                // insert counts as remembering it.
                if (what instanceof ValueReference) {
                    ops.leaving.discard((ValueReference)what);
                    ops.remembering.append((ValueReference)what);
                }

                Object previous = store.insertAt(store.slotOf(slot), slotIndex, what);
                // A pushed-out reference goes to ops.track and a pushed-out Releasable is
                // released; any other pushed-out value is dropped.
                if (previous instanceof ValueReference) {
                    ops.track((ValueReference)previous);
                } else if (previous instanceof Releasable) {
                    ((Releasable)previous).release();
                }
                break;
            default:
                // Kind 3 works like kind 2 but inserts into store.rootSlot, so it reads no node
                // argument.
                Object value = compact.objectAt(0);
                int destIndex = compact.intAt(0);
                if (value instanceof ValueReference) {
                    ops.leaving.discard((ValueReference)value);
                    ops.remembering.append((ValueReference)value);
                }

                Object replaced = store.insertAt(store.rootSlot, destIndex, value);
                if (replaced instanceof ValueReference) {
                    ops.track((ValueReference)replaced);
                } else if (replaced instanceof Releasable) {
                    ((Releasable)replaced).release();
                }
        }

    }

    @Override
    public ValueNode resolve(SelectionInfo args) {
        ValueNode node;
        switch(this.kind) {
            case 0:
                node = (ValueNode)args.objectAt(1);
                break;
            case 1:
                node = (ValueNode)args.objectAt(0);
                break;
            default:
                node = super.resolve(args);
        }

        return node;
    }

    static {
        // Kinds 0 and 2 are built with consumes 1 and produces 2, and kinds 1 and 3 with 1 and 1.
        OP_ZERO = new StackOp(1, 2, (byte)0);
        OP_ONE = new StackOp(1, 1, (byte)1);
        OP_TWO = new StackOp(1, 2, (byte)2);
        OP_THREE = new StackOp(1, 1, (byte)3);
    }
}
