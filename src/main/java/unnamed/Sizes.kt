// Forwarders to foundation-layout size modifiers for Java callers (height's JVM name is mangled).
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A Kotlin object, so Java reaches FILL_WIDTH as a static field and height as a static method
 * without going through INSTANCE.
 */
object Sizes {
    /** Modifier.fillMaxWidth(). */
    @JvmField
    val FILL_WIDTH: Modifier = Modifier.fillMaxWidth()

    /** Modifier.height(height.dp). */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
