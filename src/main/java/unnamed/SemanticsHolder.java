// Compose's accessibility delegate as its semantics-change check (TaskDispatcher2 kind 1) uses it.
package unnamed;

public abstract class SemanticsHolder {
	public ComposeHostView owner;
	/**
	 * Mutable and false until set; checkSemantics is left to the subclass.
	 */
	public boolean pendingSemantics;

	public abstract void checkSemantics();
}
