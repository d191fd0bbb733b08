// Makes the buttons of the session screen's bars.
package unnamed;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class BarButtons {
	public static TextView create(Context context, String label, Function0 onClick) {
		throw new UnsupportedOperationException("session menu");
	}
}
