// Text of a Dp value as Compose writes it.
package unnamed

import androidx.compose.ui.unit.Dp

object Formatting {
    /**
     * Dp.toString gives the value and a unit suffix, e.g. 4f becomes "4.0.dp", and NaN
     * "Dp.Unspecified".
     */
    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
