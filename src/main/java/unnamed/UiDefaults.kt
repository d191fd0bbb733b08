// compose-ui/foundation defaults for Java callers: Arrangement.Start and Modifier.drawWithContent.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * onDraw must call drawContent itself for the content to appear; decorate returns a new Modifier
 * and leaves the given one unchanged.
 */
object UiDefaults {
    /**
     * JvmField exposes a static field to Java, not a getter.
     */
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start

    /** Modifier.drawWithContent(onDraw). */
    @JvmStatic
    fun decorate(modifier: Modifier, onDraw: ContentDrawScope.() -> Unit): Modifier = modifier.drawWithContent(onDraw)
}
