// The video surface's life cycle on the session screen.
package unnamed;

import android.view.SurfaceHolder;
import android.view.View;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One object serves three roles: surface holder callback, the decoder's size listener and, through
 * invoke, its first-picture listener.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback, SizeListener, Function0 {
	public final SessionActivity activity;

	public SurfaceCallback(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// A decoder renders into the new surface; its stalls ask for a key frame (menu action 26), its picture
		// size lays the surface out and its first picture hides the status.
		VideoDecoder decoder = new VideoDecoder(holder.getSurface());
		decoder.stallListener = new SessionMenuAction(this.activity, (byte) 26);
		decoder.sizeListener = this;
		decoder.firstPictureListener = this;
		// The activity holds the new decoder even when no session exists yet; a session present
		// now gets it at once.
		this.activity.surfaceCreated = true;
		this.activity.decoder = decoder;
		if (this.activity.session != null) {
			this.activity.session.decoder = decoder;
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The codec keeps the stream's size; updateLayout scales the view.
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// The decoder is read before the fields are cleared, so it can still be stopped and
		// released once neither the activity nor the session reaches it.
		VideoDecoder decoder = this.activity.decoder;
		this.activity.surfaceCreated = false;
		this.activity.decoder = null;
		if (this.activity.session != null) {
			this.activity.session.decoder = null;
		}
		if (decoder != null) {
			// The decoder is stopped before its codec is released.
			decoder.stop();
			decoder.releaseCodec();
		}
	}

	// On the decoder's thread: the size goes to the UI thread as the frame size listener's (SessionCallback kind 5).
	@Override
	public final void onSizeChanged(int width, int height) {
		// Posting moves the call onto the activity's handler; width and height travel as a
		// two-element array, width first.
		this.activity.handler.post(new PostedCall(new ListenerCall(new SessionCallback(this.activity, (byte) 5), new int[]{width, height})));
	}

	// On the decoder's output thread: the stream's first picture is shown, so the status gives way to it on
	// the UI thread.
	@Override
	public final Object invoke() {
		// Only hides the status view; nothing in this class makes it visible again.
		this.activity.handler.post(() -> this.activity.status.setVisibility(View.GONE));
		return Unit.INSTANCE;
	}
}
