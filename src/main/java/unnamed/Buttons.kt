// Forwarder to material3 Button for Java callers holding an explicit composer.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Lets Java code that holds an explicit Composer call material3's Button. Each optional argument
 * is either used or replaced by Button's default according to a bitmask. The content lambda is
 * invoked with the RowScope, the current composer and zero changed flags.
 */
object Buttons {
    /**
     * Button(onClick, modifier, enabled, shape, colors, elevation, border, content). A set bit of
     * [default] (Button's parameter index, 1 to 6) takes Button's default in place of the
     * placeholder passed. [content] is a composable RowScope lambda; [changed] is not passed on.
     */
    @JvmStatic
    fun button(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
               elevation: ButtonElevation?, border: BorderStroke?, content: Function3<RowScope, Composer, Int, Any?>,
               composer: Composer, changed: Int, default: Int) {
        // A clear bit i means the caller supplied parameter i. Example: default 0b1010 sets bits 1
        // and 3, so modifier and shape fall back to Modifier and ButtonDefaults.shape while the
        // other arguments are used as given.
        fun given(bit: Int) = default and (1 shl bit) == 0
        composer.call {
            // A null modifier, shape or colors also falls back to the default through ?:, but a
            // supplied null elevation or border is passed to Button as null.
            Button(onClick, (if (given(1)) modifier else null) ?: Modifier, if (given(2)) enabled else true,
                (if (given(3)) shape else null) ?: ButtonDefaults.shape,
                (if (given(4)) colors else null) ?: ButtonDefaults.buttonColors(),
                if (given(5)) elevation else ButtonDefaults.buttonElevation(),
                if (given(6)) border else null) {
                content(this, currentComposer, 0)
            }
        }
    }
}
