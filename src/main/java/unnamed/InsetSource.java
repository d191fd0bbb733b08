// Window insets read through LazyDelegate (Compose's WindowInsets).
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;

/**
 * Adds nothing to Compose's WindowInsets; it only names that type.
 */
public interface InsetSource extends WindowInsets {
}
