// A clickable node's pending presses (foundation's AbstractClickableNode as SessionMessageHandler kind 0 copies it):
// the key presses by key, a fallback press, the interaction source and the node's coroutine scope.
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds what CancelCall needs to cancel a node's presses: the slot map of pending key presses, the
 * interaction source, a fallback press and abstract hooks that release calls and supply the
 * coroutine scope.
 */
public abstract class AbstractClickableNode {
	public SlotMap slots;
	// The interaction source; presses are cancelled only when there is one.
	public MutableInteractionSource pending;
	public PendingCall fallback;

	public abstract void releaseCalls();

	public abstract CoroutineScope scope();
}
