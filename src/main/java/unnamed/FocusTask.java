// Compose's text input service as its command batch (TaskDispatcher2 kind 13) uses it.
package unnamed;

import android.view.View;

/**
 * A plain holder: all four fields are public, mutable and null until set.
 */
public final class FocusTask {
	public ByteRecord record;
	public Runnable pending;
	public KeyboardState state;
	public View view;
}
