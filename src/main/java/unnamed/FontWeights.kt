// Font weights for Java callers.
package unnamed

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    /** The weight of a card title. */
    @JvmField val TITLE: FontWeight = FontWeight.SemiBold
}
