// The remember/forget bookkeeping StackOp applies against (Compose runtime's RememberEventDispatcher).
package unnamed;

public abstract class RememberEventDispatcher {
	/**
	 * leaving and remembering are mutable and null until set.
	 */
	public ReferenceSet leaving;
	public ReferenceList remembering;

	/**
	 * Each subclass decides what tracking a reference means.
	 */
	public abstract void track(ValueReference reference);
}
