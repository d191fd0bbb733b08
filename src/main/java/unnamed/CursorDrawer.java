// The copied cursor modifier's draw lambda: draws the content, then the cursor at the caret.
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bundles everything the cursor draw needs so it can run as a one-argument draw lambda. All state
 * is read through these references at draw time, not copied.
 */
public final class CursorDrawer implements Function1 {
	public final CursorAnimation animation;
	/**
	 * Maps the caret's offset in the stored value to its offset in the displayed text.
	 */
	public final OffsetMap offsetMap;
	public final FieldValue fieldValue;
	/**
	 * Supplies the current text layout. Its result may be null, in which case the cursor rect
	 * falls back to zero.
	 */
	public final FieldState fieldState;
	public final CursorBrush brush;

	public CursorDrawer(CursorAnimation animation, OffsetMap offsetMap, FieldValue fieldValue, FieldState fieldState, CursorBrush brush) {
		this.animation = animation;
		this.offsetMap = offsetMap;
		this.fieldValue = fieldValue;
		this.fieldState = fieldState;
		this.brush = brush;
	}

	@Override
	public final Object invoke(Object drawScope) {
		Cursor.draw(this, (ContentDrawScope) drawScope);
		// A Kotlin function type that returns Unit still needs an object result when it is
		// implemented from Java.
		return Unit.INSTANCE;
	}
}
