// Forwarder to material3 Text for Java callers (its JVM name is mangled); default bits use Text's own positions.
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Texts {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap,
     * maxLines, minLines, style). Colors and text units come packed as longs, overflow as its int.
     * A set bit of [default] (Text's parameter index: 1 modifier, 2 color, 4 fontSize, 6 fontWeight,
     * 8 letterSpacing, 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 17 style)
     * takes Text's default in place of the placeholder passed. [changed] is not passed on: Text
     * compares its arguments itself.
     */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
             letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
             minLines: Int, style: TextStyle?, composer: Composer, changed: Int, default: Int) {
        // A clear bit means the caller gave a real value: default 4 sets bit 2, so color is
        // ignored and Color.Unspecified is used.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // toULong reinterprets the packed long unchanged, rebuilding the Color from its bits.
        val textColor = if (given(2)) Color(color.toULong()) else Color.Unspecified
        // When overflow is not given it becomes 1, which falls into else and gives Clip; codes 2
        // to 5 pick the others, and any unknown code also gives Clip.
        val textOverflow = when (if (given(12)) overflow else 1) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            4 -> TextOverflow.StartEllipsis
            5 -> TextOverflow.MiddleEllipsis
            else -> TextOverflow.Clip
        }
        composer.call {
            // A given but null modifier still falls back to Modifier, and a null style falls back
            // to LocalTextStyle.current whether given or not; fontWeight stays null when not
            // given.
            Text(text, if (given(1)) modifier ?: Modifier else Modifier, textColor,
                fontSize = if (given(4)) unit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(6)) fontWeight else null,
                letterSpacing = if (given(8)) unit(letterSpacing) else TextUnit.Unspecified,
                lineHeight = if (given(11)) unit(lineHeight) else TextUnit.Unspecified,
                overflow = textOverflow,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                style = (if (given(17)) style else null) ?: LocalTextStyle.current)
        }
    }

    /** A packed TextUnit: the unit type in the high word (1 sp, 2 em), the float bits in the low word. */
    private fun unit(packed: Long): TextUnit = when (packed ushr 32) {
        // Compares the whole high word, so 0x0000000140000000 gives 2.0.sp, while any bit above
        // the type byte falls into Unspecified.
        1L -> Float.fromBits(packed.toInt()).sp
        2L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }
}
