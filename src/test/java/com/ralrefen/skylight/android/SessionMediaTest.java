package com.ralrefen.skylight.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.HostMedia;
import host.HostStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;

import unnamed.SessionProtocol;

// Picture and sound from the host stand-in's media stream, through a video and an audio decoder registered here.
@RunWith(RobolectricTestRunner.class)
public class SessionMediaTest {
	/**
	 * Filled from the decoder callback and read by the waiting test thread, hence the synchronized
	 * list.
	 */
	final List<byte[]> decoded = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Written only while holding its own lock, in the audio listener.
	 */
	final ByteArrayOutputStream played = new ByteArrayOutputStream();
	HostStandIn host;
	SessionActivity activity;

	@Before
	public void decoders() {
		// Input and output buffers of 65536 bytes; each unit is recorded whole and copied to the
		// output unchanged.
		ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> {
			byte[] unit = new byte[in.remaining()];
			in.get(unit);
			decoded.add(unit);
			out.put(unit);
		}));
		// The raw audio decoder passes samples straight through, so the track plays exactly the
		// PCM that was sent.
		ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (played) {
				played.write(data, 0, data.length);
			}
		});
	}

	@After
	public void stop() {
		activity.finish();
		host.close();
		Nodes.idle();
	}

	// A session against the stand-in whose stream is media, with the surface (and so the decoder) there from the start.
	void play(HostMedia media) throws Exception {
		host = new HostStandIn(0, "secret", -1);
		host.media = media;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class).putExtra("computer", "c1")
				.putExtra("host", "127.0.0.1:" + host.port()).putExtra("password", "secret");
		// Stops at create, so surfaceCreated can be sent to the fake holder's callbacks before the
		// activity starts.
		ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, intent).create();
		activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadows.shadowOf(activity.surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Completes the lifecycle only after the surface exists.
		controller.start().postCreate(null).resume().visible();
	}

	// Waits for the frames to reach the decoder and checks them: Annex B, the key frames with their parameter sets.
	void assertFrames(int... frames) throws Exception {
		SessionSignInTest.await(() -> decoded.size() >= frames.length, 10);
		// The pause lets any extra, late unit arrive, so the exact size check catches duplicates.
		Thread.sleep(100);
		assertEquals(frames.length, decoded.size());
		for (int i = 0; i < frames.length; i++) {
			ByteArrayOutputStream annexB = new ByteArrayOutputStream();
			// Frame 0 is always a key frame. A key frame is preceded by every parameter set, each
			// given as a start code and the set's first four bytes.
			if (frames[i] % HostMedia.KEY_EVERY == 0) {
				for (byte[] set : HostMedia.PARAMETER_SETS) {
					annexB.write(new byte[]{0, 0, 0, 1, set[0], set[1], set[2], set[3]});
				}
			}
			annexB.write(new byte[]{0, 0, 0, 1});
			annexB.write(HostMedia.unit(frames[i]));
			assertArrayEquals("frame " + frames[i], annexB.toByteArray(), decoded.get(i));
		}
	}

	/**
	 * The frame numbers expected when nothing is lost.
	 */
	static final int[] ALL = {0, 1, 2, 3, 4, 5, 6, 7};

	@Test
	public void framesReachTheDecoderInOrderAsAnnexB() throws Exception {
		play(new HostMedia());
		assertFrames(ALL);
		// The first rendered picture hides the status ("Connected — waiting for the picture…").
		SessionSignInTest.await(() -> activity.status.getVisibility() == View.GONE, 10);
		// The stream then brings nothing more: it has ended, and the host hears so.
		SessionSignInTest.await(() -> host.received.contains("MediaReady: " + SessionProtocol.STREAM_ENDED), 10);
		// The session counted bytes of the stream it received.
		assertTrue(activity.session.totalBytes > 0);
	}

	@Test
	public void aDroppedDataShardIsRebuiltFromParity() throws Exception {
		play(new HostMedia() {
			@Override
			protected boolean drop(int kind, int frame, int shard) {
				// Losing one data shard of frame 2 still leaves enough to rebuild it, so every
				// frame arrives.
				return kind == SessionProtocol.DATA_SHARD && frame == 2 && shard == 1;
			}
		});
		assertFrames(ALL);
	}

	// A shard's header turned from data to parity fails authentication and keeps no place in the replay window, so the
	// genuine shard after it counts; a repeated audio chunk is played once.
	@Test
	public void aReplayedOrTamperedDatagramIsDropped() throws Exception {
		play(new HostMedia() {
			@Override
			protected boolean drop(int kind, int frame, int shard) {
				// Frame 1's parity is dropped, so frame 1 is complete only if the genuine data
				// shard 0 is accepted after its tampered copy.
				return kind == SessionProtocol.PARITY_SHARD && frame == 1;
			}

			@Override
			protected byte[][] wire(byte[] packet, int kind, int frame, int shard) {
				if (kind == SessionProtocol.DATA_SHARD && frame == 1 && shard == 0) {
					byte[] tampered = packet.clone();
					// The first byte holds the shard's kind.
					tampered[0] = SessionProtocol.PARITY_SHARD;
					return new byte[][]{tampered, packet};
				}
				// Audio chunk 0 arrives twice; assertSound then needs the played bytes to equal
				// one copy of each chunk.
				return kind == SessionProtocol.AUDIO_CHUNKS && frame == 0 ? new byte[][]{packet, packet} : new byte[][]{packet};
			}
		});
		assertFrames(ALL);
		assertSound();
	}

	@Test
	public void aGapHoldsFramesUntilTheNextKeyFrame() throws Exception {
		play(new HostMedia() {
			@Override
			protected boolean drop(int kind, int frame, int shard) {
				// Every video shard of frame 3 is lost, while audio is kept.
				return frame == 3 && kind != SessionProtocol.AUDIO_CHUNKS;
			}
		});
		// The frames after the gap are held back, and decoding resumes at frame 6.
		assertFrames(0, 1, 2, 6, 7);
		// The decoder asked for a key frame when frame 4 came after 2.
		assertTrue(host.received.contains("MediaReady: " + SessionProtocol.KEY_FRAME));
	}

	void assertSound() throws Exception {
		// One audio chunk per frame, so this is the full PCM length of the stream.
		int length = HostMedia.FRAMES * SessionProtocol.AUDIO_CHUNK;
		SessionSignInTest.await(() -> played.size() >= length, 10);
		Thread.sleep(100);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		for (int i = 0; i < HostMedia.FRAMES; i++) {
			sent.write(HostMedia.pcm(i));
		}
		// Exact equality checks order and that no chunk was played twice or skipped.
		assertArrayEquals(sent.toByteArray(), played.toByteArray());
	}

	@Test
	public void soundReachesTheAudioTrack() throws Exception {
		play(new HostMedia());
		assertSound();
		assertTrue(activity.audioPlayer.playing);
	}

	// "Show Statistics": the bar's hint shows the stream's frame rate and bit rate and the round trip to the host, as
	// the run measures them; "Hide Statistics" clears it.
	@Test
	public void statisticsShowTheStreamsFiguresInTheBar() throws Exception {
		play(new HostMedia());
		SessionInputTest.menu(activity, "Show Statistics");
		// Matches text such as "30 fps · 4.2 Mbit/s · RTT 1.3 ms". The matcher is reset on each
		// poll, and its groups afterwards come from the last successful match.
		Matcher figures = Pattern.compile("(\\d+) fps \u00b7 (\\d+\\.\\d) Mbit/s \u00b7 RTT (\\d+\\.\\d) ms").matcher("");
		SessionSignInTest.await(() -> figures.reset(activity.toolbarHint.getText()).matches() && Integer.parseInt(figures.group(1)) > 0
				&& Double.parseDouble(figures.group(2)) > 0, 10);
		assertTrue(figures.group(0), Integer.parseInt(figures.group(1)) <= HostMedia.FRAMES);
		SessionInputTest.menu(activity, "Hide Statistics");
		// Hiding statistics leaves the hint empty, not just hidden.
		assertEquals("", activity.toolbarHint.getText().toString());
	}
}
