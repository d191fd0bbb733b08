// A float animation (Compose's FloatAnimationSpec under the name SettingsStore uses).
package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

/**
 * Adds no members, so it behaves exactly as FloatAnimationSpec.
 */
public interface FloatCurve extends FloatAnimationSpec {
}
