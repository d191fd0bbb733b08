// The nonlinear font scale converters, through Compose's FontScaleConverterFactory.
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public final class FontScaleConverters {
	// The font scales the factory has lookup tables for.
	public static final float[] scaleKeys = {1.15F, 1.3F, 1.5F, 1.8F, 2.0F};

	// The converter for fontScale, or null when the scale is linear.
	public static ScaleConverter forScale(float fontScale) {
		// The factory returns null for scales it treats as linear, such as 1.0, and interpolates
		// between its table scales for others.
		final FontScaleConverter converter = FontScaleConverterFactory.INSTANCE.forScale(fontScale);
		if (converter == null) {
			return null;
		}
		// Each call builds a new wrapper whose two directions pass straight to the library
		// converter, adding no state of their own.
		return new ScaleConverter() {
			@Override
			public float dpToSp(float dp) {
				return converter.convertDpToSp(dp);
			}

			@Override
			public float spToDp(float sp) {
				return converter.convertSpToDp(sp);
			}
		};
	}
}
