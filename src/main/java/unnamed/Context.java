// The remember/forget bookkeeping StackOp applies against (Compose runtime's RememberEventDispatcher); not android.content.Context.
package unnamed;

public abstract class Context {
	public ReferenceSet leaving;
	public ReferenceList remembering;

	public abstract void track(ValueReference reference);
}
