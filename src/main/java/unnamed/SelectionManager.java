// The text selection state the magnifier reads (copied Compose code, SwitchTask kind 25).
package unnamed;

import androidx.compose.runtime.State;

/**
 * Abstract: the subclass supplies the selection, the text and the position, while the fields are
 * read directly.
 */
public abstract class SelectionManager {
	// The SelectionMode of the handle being dragged, or null.
	public State mode;
	/**
	 * layout and mapping are plain mutable fields, null until set.
	 */
	public TextLayout layout;
	public TextMapping mapping;

	public abstract PackedOffset getSelection();

	public abstract TextBuffer getText();

	// The selection; x packs start (high 32 bits) and end (low 32 bits).
	public abstract Position getPosition();
}
