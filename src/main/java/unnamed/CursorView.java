// The remote cursor drawn over the picture: its point (0..1 on both axes) and the picture's rect on the stage.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public final class CursorView extends View {
	public double pointX;
	public double pointY;
	public RectF picture = new RectF();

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
		throw new UnsupportedOperationException("pointer input");
	}
}
