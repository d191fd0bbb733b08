// Attaches to a layout node (copied Compose code, SwitchTask kind 13).
package unnamed;

/**
 * A single-method interface that binds an implementation to a given layout node.
 */
public interface Modifiers {
	void attach(LayoutNode node);
}
