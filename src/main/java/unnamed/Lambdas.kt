// Composable-lambda helpers for Java callers: rememberComposableLambda, and running a composable with a given composer.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Runs [block] with the composer a Java caller holds. Kotlin can't call a composable from a plain
 * function, but a composable lambda is a Function2 of (Composer, changed) once compiled.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)

/**
 * composable runs rememberComposableLambda inside the composer it is given. Composer.call casts a
 * composable lambda to a (Composer, Int) function and invokes it with that composer and a changed
 * value of 0. This lets Java code that holds a composer obtain a remembered, tracked
 * ComposableLambda for key and block.
 */
object Lambdas {
    /** rememberComposableLambda(key, tracked = true, block): block is a FunctionN taking (..., Composer, Int). */
    @JvmStatic
    fun composable(key: Int, block: Any, composer: Composer): ComposableLambda =
        composer.call { rememberComposableLambda(key, true, block) }
}
