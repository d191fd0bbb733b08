// The copied cursor modifier's offset mapping between original and transformed text (ui-text's OffsetMapping).
package unnamed;

import androidx.compose.ui.text.input.OffsetMapping;

/**
 * Adds no methods. It only lets the code name OffsetMapping through this type.
 */
public interface OffsetMap extends OffsetMapping {
}
