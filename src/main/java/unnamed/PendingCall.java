// A pending press of an AbstractClickableNode (copied Compose code; the library keeps PressInteraction.Press objects here).
package unnamed;

import androidx.compose.foundation.interaction.PressInteraction;

/**
 * Has one method, so a lambda can supply the press for each pending entry.
 */
public interface PendingCall {
	// The press this entry stands for.
	PressInteraction.Press press();
}
