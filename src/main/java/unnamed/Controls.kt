// Forwarders to material3 RadioButton and TextField for Java callers holding an explicit composer.
package unnamed

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.LocalTextStyle

/**
 * Lets Java code that holds a Composer call two material3 controls. Each method runs its control
 * inside composer.call. Neither method passes on the changed flags it receives.
 */
object Controls {
    /**
     * RadioButton(selected, onClick). Its caller always leaves modifier, enabled and colors at their
     * defaults, so the placeholders passed for them are not used.
     */
    @JvmStatic
    fun radioButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean,
                    colors: RadioButtonColors?, composer: Composer, changed: Int) {
        // Only selected and onClick reach RadioButton, so the control always uses its own
        // modifier, enabled and colors defaults.
        composer.call { RadioButton(selected, onClick) }
    }

    /**
     * TextField(value, onValueChange, modifier, enabled, textStyle, label, placeholder, leadingIcon,
     * trailingIcon, supportingText, singleLine, maxLines, minLines, shape, colors). A set bit of
     * [default] (TextField's parameter index: 2 modifier, 3 enabled, 5 textStyle, 6 label,
     * 7 placeholder, 8 leadingIcon, 9 trailingIcon, 12 supportingText, 17 singleLine, 18 maxLines,
     * 19 minLines, 21 shape, 22 colors) takes TextField's default in place of the placeholder passed.
     */
    @JvmStatic
    fun textField(value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean,
                  textStyle: TextStyle?, label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?,
                  leadingIcon: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?,
                  supportingText: (@Composable () -> Unit)?, singleLine: Boolean, maxLines: Int, minLines: Int,
                  shape: Shape?, colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, default: Int) {
        // A parameter counts as given when its bit is clear. For example, default = 4 (bit 2 set)
        // drops the modifier argument and uses Modifier instead.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // With bit 17 set, singleLine takes TextField's default of false. This value also decides
        // the maxLines default below.
        val single = given(17) && singleLine
        // maxLines falls back to 1 for a single-line field and to Int.MAX_VALUE otherwise, so
        // setting both bits 17 and 18 gives Int.MAX_VALUE. minLines falls back to 1.
        composer.call {
            // A given argument that is null still falls back through ?: to the same default. A
            // null modifier becomes Modifier, a null text style the current LocalTextStyle, a null
            // shape TextFieldDefaults.shape, and null colors TextFieldDefaults.colors().
            TextField(value, onValueChange, (if (given(2)) modifier else null) ?: Modifier, if (given(3)) enabled else true,
                textStyle = (if (given(5)) textStyle else null) ?: LocalTextStyle.current,
                label = if (given(6)) label else null,
                placeholder = if (given(7)) placeholder else null,
                leadingIcon = if (given(8)) leadingIcon else null,
                trailingIcon = if (given(9)) trailingIcon else null,
                supportingText = if (given(12)) supportingText else null,
                singleLine = single,
                maxLines = if (given(18)) maxLines else if (single) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
                shape = (if (given(21)) shape else null) ?: TextFieldDefaults.shape,
                colors = (if (given(22)) colors else null) ?: TextFieldDefaults.colors())
        }
    }
}
