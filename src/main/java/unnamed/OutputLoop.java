// The video decoder's output thread body (kind 3): drains the codec's rendered buffers.
package unnamed;

import android.media.MediaCodec;

public final class OutputLoop implements Runnable {
	public final VideoDecoder decoder;
	public final MediaCodec codec;
	public final byte kind;

	public OutputLoop(VideoDecoder decoder, MediaCodec codec, byte kind) {
		this.decoder = decoder;
		this.codec = codec;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Renders each decoded picture until releaseCodec or a new codec takes this one's place.
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		// Identity is checked on every pass, so replacing decoder.codec with another codec or null
		// ends this thread within one dequeue timeout.
		while (this.decoder.codec == this.codec) {
			try {
				// The timeout is in microseconds, here a 10 ms wait. A negative index, such as
				// try-again-later or a format change, just loops again.
				int index = this.codec.dequeueOutputBuffer(info, 10_000L);
				if (index >= 0) {
					// true renders the buffer to the codec's output surface as it is released.
					this.codec.releaseOutputBuffer(index, true);
					// The stream's first picture is up: the drop listener hears of it once.
					if (!this.decoder.pictureShown) {
						this.decoder.pictureShown = true;
						if (this.decoder.firstPictureListener != null) this.decoder.firstPictureListener.invoke();
					}
				}
			} catch (Exception e) {
				// Any exception ends the thread without a report, for example the
				// IllegalStateException of a codec that was released meanwhile.
				return;
			}
		}
	}
}
