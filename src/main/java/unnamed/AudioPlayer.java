// The audio player fed by TaskDispatcher2 kind 4: a MediaCodec decoder writing into an AudioTrack.
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Owns the decoder, the output track, the queue of incoming chunks and the thread that runs
 * TaskDispatcher2 kind 4 over them. prepare must run before that loop touches codec or track,
 * because both stay null until then. active and muted are volatile, so a change made on another
 * thread is seen by the loop thread.
 */
public final class AudioPlayer {
	public MediaCodec codec;
	public AudioTrack track;
	public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
	public volatile boolean active;
	public volatile boolean muted;
	public long written;
	public boolean playing;
	// The thread of the audio loop; SessionActivity (its audioPlayer) interrupts it when destroyed.
	public final Thread thread = new Thread(new TaskDispatcher2(this, (byte) 4));

	// The remote computer's audio is 16-bit stereo PCM in 20 ms chunks (SessionProtocol.AUDIO_RATE): the raw decoder
	// passes it on, and the track holds up to the 9600 frames the loop lets it fall behind.
	public final void prepare() throws IOException {
		MediaCodec codec = MediaCodec.createDecoderByType("audio/raw");
		codec.configure(MediaFormat.createAudioFormat("audio/raw", SessionProtocol.AUDIO_RATE, 2), null, null, 0);
		codec.start();
		this.codec = codec;
		// Each stereo 16-bit frame is 4 bytes, so 9600 frames make a 38400-byte buffer.
		// MODE_STREAM means the loop feeds the track with write calls as data arrives.
		this.track = new AudioTrack.Builder()
				.setAudioFormat(new AudioFormat.Builder().setSampleRate(SessionProtocol.AUDIO_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
						.setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
				.setBufferSizeInBytes(9600 * 4).setTransferMode(AudioTrack.MODE_STREAM).build();
	}
}
