// Makes the buttons of the session screen's bars.
package unnamed;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Builds a plain TextView styled as a bar button and wires its click to a Kotlin lambda.
 */
public final class BarButtons {
	// White text on a dark rounded-off pad; a tap runs onClick.
	public static TextView create(Context context, String label, Function0 onClick) {
		TextView button = new TextView(context);
		// Padding is given in dp and scaled by display density. At density 2.0 it becomes 24 by 16
		// pixels, and the int casts drop any fraction.
		float density = context.getResources().getDisplayMetrics().density;
		int padX = (int) (12 * density);
		int padY = (int) (8 * density);
		button.setText(label);
		button.setTextColor(android.graphics.Color.WHITE);
		// setTextSize(float) takes sp, so this size follows the user's font scale.
		button.setTextSize(15.0F);
		button.setPadding(padX, padY, padX, padY);
		// An alpha of 160 out of 255 leaves the black background partly see-through.
		button.setBackgroundColor(android.graphics.Color.argb(160, 0, 0, 0));
		button.setOnClickListener(view -> onClick.invoke());
		return button;
	}
}
