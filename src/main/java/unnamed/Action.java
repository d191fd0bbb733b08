// Runs a key command on a text field's prepared selection (copied Compose code, kind 17); the body is not in the tree.
package unnamed;

/**
 * Bundles a key binding, its key input handler, a flag and a kind byte so that handle can act on a
 * DragState; nothing in this class reads the kind byte.
 */
public final class Action {
	public final byte kind;
	public final KeyBinding binding;
	public final KeyInputHandler handler;
	public final Flag flag;

	public Action(KeyBinding binding, KeyInputHandler handler, Flag flag, byte kind) {
		this.kind = kind;
		this.binding = binding;
		this.handler = handler;
		this.flag = flag;
	}

	public final void handle(DragState state) {
		throw new UnsupportedOperationException("library copy: key command not in the tree");
	}
}
