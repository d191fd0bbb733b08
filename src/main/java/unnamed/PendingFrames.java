// The audio player fed by TaskDispatcher2 kind 4: a MediaCodec decoder writing into an AudioTrack.
package unnamed;

import android.media.AudioTrack;
import android.media.MediaCodec;

import java.util.concurrent.LinkedBlockingQueue;

public final class PendingFrames {
	public MediaCodec codec;
	public AudioTrack track;
	public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
	public volatile boolean active;
	public volatile boolean muted;
	public long written;
	public boolean playing;
	// The thread of the audio loop; SessionActivity (its backgroundWorker) interrupts it when destroyed.
	public final Thread thread = new Thread(new TaskDispatcher2(this, (byte) 4));

	public final void prepare() {
		throw new UnsupportedOperationException("audio");
	}
}
