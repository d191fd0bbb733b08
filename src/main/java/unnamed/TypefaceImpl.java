// Builds a Typeface from fetched fonts (core's TypefaceCompat implementation).
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public interface TypefaceImpl {
	/**
	 * Takes every fetched font at once and returns a single Typeface for them.
	 */
	Typeface createFromFontInfo(Context context, FontInfo[] fonts);
}
