// An operation of a composition change list (Compose runtime's changelist Operation), with its int and object argument counts.
package unnamed;

public abstract class StackOperation {
	/**
	 * How many int arguments and how many object arguments each use of this operation takes from
	 * its argument list.
	 */
	public final int ints;
	public final int objects;

	public StackOperation(int ints, int objects) {
		this.ints = ints;
		this.objects = objects;
	}

	/**
	 * Performs the operation with its arguments against the writer, emitter, remember dispatcher
	 * and frame it is given.
	 */
	public abstract void apply(SelectionInfo args, Writer writer, Emitter emitter, RememberEventDispatcher context, Frame frame);

	// The anchor of the group the operation targets; none unless an operation names one.
	public ValueNode resolve(SelectionInfo args) {
		return null;
	}
}
