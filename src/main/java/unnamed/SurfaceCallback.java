// The video surface's life cycle on the session screen.
package unnamed;

import android.view.SurfaceHolder;

import com.ralrefen.skylight.android.SessionActivity;

public final class SurfaceCallback implements SurfaceHolder.Callback {
	public final SessionActivity activity;

	public SurfaceCallback(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		throw new UnsupportedOperationException("video");
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		throw new UnsupportedOperationException("video");
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		throw new UnsupportedOperationException("video");
	}
}
