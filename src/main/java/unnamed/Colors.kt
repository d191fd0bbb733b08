// material3 color-scheme colors for Java callers, as packed longs (ColorScheme's getters have mangled JVM names).
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer

/**
 * Reads two colorScheme colors through the composer and returns each Color's raw value as a Long.
 * This gives Java code the packed color bits without Compose's inline Color class.
 */
object Colors {
    /** MaterialTheme.colorScheme.error. */
    @JvmStatic
    fun alertColor(composer: Composer): Long = composer.call { MaterialTheme.colorScheme.error }.value.toLong()

    /** MaterialTheme.colorScheme.onSurfaceVariant (guess: the muted text color). */
    @JvmStatic
    fun mutedColor(composer: Composer): Long = composer.call { MaterialTheme.colorScheme.onSurfaceVariant }.value.toLong()
}
