// Static helpers named TextPaintKt by several copied classes; also the type of the curve lookup table (MultiplyTable).
package unnamed;

import android.text.TextPaint;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

import kotlin.jvm.functions.Function2;

/**
 * A non-final class that holds only static members.
 */
public class TextPaintKt {
	// ui-text's load state for failed or pending emoji loading: a fixed false.
	public static final BoolValue DEFAULT_VALUE = new BoolValue(false);

	// Sets the paint's alpha from a 0..1 fraction (NaN leaves it unchanged).
	public static void applyScale(TextPaint paint, float alpha) {
		// Forwards to Compose's own setAlpha for TextPaint, which handles the fraction and NaN.
		AndroidTextPaint_androidKt.setAlpha(paint, alpha);
	}

	// The eight-parameter composable StepInvoker restarts (a library composable that is not identified).
	public static void render(ContentModel model, ListModel listModel, ItemModel itemModel, ShapeSpec shape, StyleSpec style, long color, float weight, Function2 content, Composer composer, int changed) {
		// Always throws UnsupportedOperationException, so a restart through StepInvoker fails;
		// none of the arguments are read.
		throw new UnsupportedOperationException("library copy: unidentified composable");
	}
}
