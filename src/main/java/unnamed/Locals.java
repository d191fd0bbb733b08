// Composition locals named by the copied cursor modifier: whether the cursor blinks (true unless provided otherwise).
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * A static composition local is read without tracking, so changing a provided value recomposes the
 * whole subtree under the provider.
 */
public final class Locals {
	public static final ProvidableCompositionLocal<Boolean> CURSOR_BLINK = CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.TRUE);
}
