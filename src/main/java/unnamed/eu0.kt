// Packed Offset helpers: b is equality, g the Compose Offset text.
package unnamed

import androidx.compose.ui.geometry.Offset

object eu0 {
    @JvmStatic
    fun b(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun g(packed: Long): String =
        Offset(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat(packed.toInt())).toString()
}
