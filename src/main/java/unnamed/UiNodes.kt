// Node helpers for Java callers that emit layout nodes by hand: Updater.set (mangled JVM name) and Spacer.
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/**
 * Updater.set runs the setter on insert or when the value differs from the remembered one, not on
 * every recomposition; finishKeyHash keeps Layout's order of steps for Java callers, with an empty
 * body.
 */
object UiNodes {
    /** Updater.set: applies [setter] to the node being emitted when inserting or when [value] changed. */
    @JvmStatic
    fun <N, V> update(setter: N.(V) -> Unit, composer: Composer, value: V) {
        Updater<N>(composer).set(value, setter)
    }

    /**
     * The step compose-ui 1.10's Layout takes after the key hash (reconcile with
     * ApplyOnDeactivatedNodeAssertion). compose-ui 1.9, the version on the class path, has no such
     * step, so there is nothing to do.
     */
    @JvmStatic
    fun finishKeyHash(composer: Composer) {
    }

    /** Spacer(modifier). */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        // The Spacer composable is emitted through the given composer.
        composer.call { Spacer(modifier) }
    }
}
