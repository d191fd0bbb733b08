/*
 * Two examples that print what the app shows instead of asserting it, so they fail only on an
 * exception. start announces a HostStandIn through discovery and prints the home screen and the
 * settings dialog. session signs SessionActivity in to a HostStandIn, with Robolectric decoders
 * registered, and prints the status or a note that a picture replaced it. Each example opens its
 * own host on a system-chosen port and closes it at the end.
 */
package com.ralrefen.skylight.android;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.security.Security;

import keystore.AndroidKeyStoreProvider;

/**
 * The README's start example: FarwinkApp and MainActivity are created and resumed under Robolectric, and what
 * the home screen (with a host stand-in found nearby) and its settings dialog show is printed as text. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Robolectric has no Android key store; saved passwords use the in-memory stand-in.
		Security.addProvider(new AndroidKeyStoreProvider());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The device's part: network service discovery answers with a host stand-in on this machine.
		host.HostStandIn host = new host.HostStandIn(0, "secret", -1);
		// The announced port is this host's own, so the home screen lists a computer the app can
		// actually reach.
		NsdAnswers.announce(activity, unnamed.DiscoveryHelper.SERVICE_TYPE, "Stand-in host", "127.0.0.1", host.port(), "123456789");
		// Idling delivers the announcement on the main looper before the screen is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Farwink home screen (" + activity.getApplication().getClass().getSimpleName() + ")");
		for(String line : ScreenText.of(activity)) {
			System.out.println(line);
		}
		// Opening Settings puts the dialog on screen, and its texts are printed next.
		Nodes.click(activity, "Settings");
		System.out.println("== Settings dialog");
		for(String line : Nodes.texts(activity)) {
			System.out.println(line);
		}
		host.close();
	}

	// The session screen signed in to the host stand-in (stubs/host) on 127.0.0.1.
	@Test
	public void session() throws Exception {
		// The device's part: a video and an audio decoder (Robolectric's codecs are registered by the example).
		java.util.concurrent.atomic.AtomicInteger units = new java.util.concurrent.atomic.AtomicInteger();
		// The video decoder copies each input buffer through unchanged and counts it in units; the
		// wait loop below reads that count. 1 << 16 gives 65536-byte input and output buffers.
		org.robolectric.shadows.ShadowMediaCodec.addDecoder("video/avc", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> {
			units.incrementAndGet();
			out.put(in);
		}));
		// The audio decoder only copies, with 4096-byte buffers, so audio can be decoded without
		// real output.
		org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/raw", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
		host.HostStandIn host = new host.HostStandIn(0, "secret", -1);
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SessionActivity.class)
				.putExtra("computer", "start").putExtra("host", "127.0.0.1:" + host.port()).putExtra("password", "secret");
		// Only create runs here, so the surface callbacks can be fired after the views exist and
		// before start and resume.
		org.robolectric.android.controller.ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, intent).create();
		SessionActivity activity = controller.get();
		// The device's part: the picture's surface comes up.
		org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = ((org.robolectric.shadows.ShadowSurfaceView) Shadows.shadowOf(activity.surface)).getFakeSurfaceHolder();
		// The fake holder does not announce a surface by itself, so each registered callback is
		// told directly.
		for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		controller.start().resume().visible();
		// Waits at most 500 × 20 ms = 10 s. It stops early once at least 8 video buffers have been
		// decoded and the status view is no longer visible.
		for (int i = 0; i < 500 && (units.get() < 8 || activity.status.getVisibility() == android.view.View.VISIBLE); i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== Session screen, host stand-in on 127.0.0.1:" + host.port());
		// The first picture the decoder renders takes the status's place.
		System.out.println(activity.status.getVisibility() == android.view.View.VISIBLE ? activity.status.getText() : "the picture is shown");
		// received lists every message the host got after sign-in, such as StreamSettings and
		// MediaReady.
		System.out.println("host received: " + host.received);
		System.out.println("video decoder fed " + units.get() + " buffers");
		activity.finish();
		host.close();
	}
}
