// ScrollableStateImpl's scroll body: runs a scroll block under the state's mutex, marking the state as scrolling meanwhile.
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 4 (ScrollableStateImpl.scroll) is the only kind built. */
class ScrollBlock(
    private val state: ScrollableStateImpl,
    private val priority: MutatePriority,
    private val block: suspend ScrollScope.() -> Unit,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the block ends or is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val scrolling = state.`isScrollInProgress$delegate` as MutableState<Boolean>
        // mutateWith cancels a running scroll of the same or lower priority, so only one block
        // moves the state at a time; scrollConnection becomes the block's ScrollScope.
        state.mutatorMutex.mutateWith(state.scrollConnection, priority) {
            scrolling.value = true
            try {
                block()
            } finally {
                // Sits in finally, so the flag drops back to false even when the block throws or
                // is cancelled.
                scrolling.value = false
            }
        }
    }
}
