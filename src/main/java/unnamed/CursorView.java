// The remote cursor drawn over the picture: its point (0..1 on both axes) and the picture's rect on the stage.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class CursorView extends View {
	/**
	 * Fraction across the picture: 0 at the left edge and 1 at the right. It is not clamped, so
	 * values outside 0..1 place the dot outside the picture.
	 */
	public double pointX;
	public double pointY;
	/**
	 * setPicture replaces this rect rather than mutating it, and neither it nor the point setters
	 * call invalidate, so the dot moves on the next redraw.
	 */
	public RectF picture = new RectF();
	/**
	 * One paint is reused for both circles, and only its color changes between them.
	 */
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CursorView(Context context) {
		super(context);
	}

	public final RectF getPicture() {
		return this.picture;
	}

	public final void setPicture(RectF picture) {
		this.picture = picture;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		RectF picture = this.picture;
		// Nothing until the picture has a size: a white dot ringed in black at the point.
		if (picture.width() > 0.0F) {
			// For example, a picture spanning 100 to 500 with pointX 0.25 gives x = 100 + 0.25 ×
			// 400 = 200.
			float x = (float) (picture.left + this.pointX * picture.width());
			float y = (float) (picture.top + this.pointY * picture.height());
			// The radius is 6 dp in pixels, but the black ring adds 2 pixels, not 2 dp. On density
			// 3, that gives a white dot of radius 18 inside a black circle of radius 20.
			float radius = 6 * getResources().getDisplayMetrics().density;
			this.paint.setColor(Color.BLACK);
			// The larger black circle is drawn first, so the white one covers all but a 2 px rim.
			canvas.drawCircle(x, y, radius + 2, this.paint);
			this.paint.setColor(Color.WHITE);
			canvas.drawCircle(x, y, radius, this.paint);
		}
	}
}
