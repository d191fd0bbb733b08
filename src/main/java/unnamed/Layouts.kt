// Forwarders to foundation-layout padding for Java callers (the padding functions' JVM names are mangled).
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Turns plain float dp values into padding modifiers for Java callers, with the default argument
 * given as a bitmask in which a set bit replaces that side with 0.dp instead of the passed value.
 * For example, padding(m, 8f, 4f, 2) keeps 8.dp horizontal and zeroes vertical, because 2 has bit
 * 1 set and bit 0 clear.
 */
object Layouts {
    /** Modifier.padding(all.dp). */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(horizontal, vertical); bit 0 of [default] defaults horizontal, bit 1 vertical (0.dp). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(horizontal = if (default and 1 == 0) horizontal.dp else 0.dp,
            vertical = if (default and 2 == 0) vertical.dp else 0.dp)

    /**
     * Modifier.padding(start, top, end, bottom): bits 0-3 of [default] default start, top, end and
     * bottom (0.dp). No bottom is passed, so bottom is always its default.
     */
    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, default: Int): Modifier =
        modifier.padding(start = if (default and 1 == 0) start.dp else 0.dp, top = if (default and 2 == 0) top.dp else 0.dp,
            end = if (default and 4 == 0) end.dp else 0.dp)
}
