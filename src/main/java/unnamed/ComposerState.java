// A composer: its slot table, recompose scope and parent trace (copied Compose runtime code, SwitchTask kind 8).
package unnamed;

import java.util.List;

/**
 * The slot table and scope are public, mutable fields. childrenOf is the only behaviour a subclass
 * must supply.
 */
public abstract class ComposerState {
	public SlotTable table;
	public Object scope;

	// The trace of the enclosing compositions.
	public abstract List childrenOf();
}
