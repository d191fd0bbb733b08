// A text field's key input (copied Compose foundation code, SessionMessageHandler kind 9).
package unnamed;

import java.util.List;

/**
 * Groups the mutable state a text field's key handling reads and writes. A subclass implements
 * apply to run a list of edit commands.
 */
public abstract class KeyInputHandler {
	public Focus focus;
	public boolean active;
	public DeadKeyState deadKey;
	// The text field value.
	public Position position;
	public Object bounds;
	public TextFieldHost host;
	public ValueCallback onValueChange;
	public KeyEventOwner owner;

	// Applies edit commands (TextEvent ...).
	public abstract void apply(List commands);
}
