// Static helpers named SharedFunctions by several copied classes.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.ContentType_androidKt;

/**
 * Static forwarders, so callers reach one Compose runtime call and one autofill call through this
 * class.
 */
public final class SharedFunctions {
	// The change flags a recompose-restart lambda passes on (RecomposeScopeImplKt.updateChangedFlags).
	public static int updateChangedFlags(int flags) {
		return RecomposeScopeImplKt.updateChangedFlags(flags);
	}

	// The autofill content type for one Android autofill hint.
	public static ContentType autofillHint(String hint) {
		// Wraps the hint string in a ContentType through the Android autofill factory, passing the
		// string on unchanged.
		return ContentType_androidKt.ContentType(hint);
	}
}
