// Pieces of the Private Connection card for Java callers: its static composable lambdas and Modifier.clickable.
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PanelParts {
    /** The label of the beta server field. */
    @JvmField val FIELD_LABEL: @Composable () -> Unit = { Text("Server URL") }

    /** The content of the button that saves the beta server. */
    @JvmField val SUBMIT_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text("Save") }

    /** The content of the sign-in button shown while the private network needs a login. */
    @JvmField val SIGN_IN_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text("Sign in") }

    /**
     * Modifier.clickable(enabled, onClickLabel, onClick) (its JVM name is mangled). Bit 0 of
     * [default] defaults enabled (true), bit 1 onClickLabel (null).
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, default: Int): Modifier =
        modifier.clickable(if (default and 1 == 0) enabled else true, if (default and 2 == 0) onClickLabel else null, onClick = onClick)
}
