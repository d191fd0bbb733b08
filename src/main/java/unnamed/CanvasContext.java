// The drawing context a DrawTransform works on: its transform and its packed size (Compose ui-graphics DrawContext).
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawTransform;

/**
 * Exposes the transform and a size packed into one long. setSize replaces that packed value, and
 * callers read and write it directly.
 */
public interface CanvasContext {
	DrawTransform transform();

	long size();

	void setSize(long size);
}
