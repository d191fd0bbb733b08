package com.ralrefen.skylight.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import host.HostStandIn;
import unnamed.OpenTask;
import unnamed.SessionProtocol;

/** The private network on the native library's stand-in (stubs/farwinknet), its card and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNetTest {
	private MainActivity activity;
	/**
	 * The application's own instance, not a new one, so the card on screen reflects it.
	 */
	private PrivateNet net;

	@Before
	public void setUp() {
		// setup() runs the activity up to visible, so its screen has been composed before any
		// click.
		this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		this.net = ((FarwinkApp) this.activity.getApplication()).getPrivateNet();
	}

	/**
	 * A state write left unrun when a test ends (here a status change) leaves Compose's main dispatcher
	 * waiting for a message Robolectric drops, and no later test's screen composes again.
	 */
	@After
	public void tearDown() {
		Nodes.idle();
	}

	private void write(String name, String text) throws IOException {
		// The file goes under the no-backup files folder in PrivateNetwork; for example,
		// start-result with "1" makes the next start fail.
		Files.write(new File(this.net.app.getNoBackupFilesDir(), "PrivateNetwork/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private void poll() {
		// idleFor moves the looper's clock forward and runs any task falling due within those two
		// seconds, not only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private void assertShown(String text) {
		// Nodes.texts includes the texts of showing dialogs as well as the activity.
		List<String> texts = Nodes.texts(this.activity);
		assertTrue(text + " not in " + texts, texts.contains(text));
	}

	@Test
	public void signInBringsPeersToTheCardAndTheHomeList() throws IOException {
		// One peer online and one offline, so the card should count exactly one computer online.
		write("peers.json", "[{\"name\":\"studio\",\"address\":\"127.0.0.1\",\"hostID\":\"123456789\",\"online\":true},"
				+ "{\"name\":\"attic\",\"address\":\"127.0.0.2\",\"hostID\":\"987654321\",\"online\":false}]");
		poll();
		Nodes.click(this.activity, "Settings");
		assertEquals("NeedsLogin", this.net.state);
		assertShown("Sign in to Tailscale to reach your computers from anywhere.");
		Nodes.click(this.activity, "Open Tailscale sign-in");
		// The sign-in button must have started a view intent for the current auth URL;
		// getNextStartedActivity takes it off the queue.
		Intent view = shadowOf(this.net.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(this.net.authUrl, view.getDataString());
		// Sign-in is completed by calling login directly rather than through the opened page.
		this.net.login();
		poll();
		assertTrue(this.net.isRunning());
		// attic is offline, so only studio counts, yet both names are listed.
		assertShown("Connected \u00b7 1 computers online");
		assertShown("studio");
		assertShown("attic");
	}

	@Test
	public void failedStartAndMissingLibraryGiveTheirMessages() throws IOException {
		write("start-result", "1");
		// The failure file is read on start, so the network is stopped and started again to pick
		// it up.
		this.net.stop();
		this.net.start();
		assertEquals("Failed", this.net.state);
		Nodes.click(this.activity, "Settings");
		assertShown("The private network could not start.");
		// Builds the library file's platform name in the library path, the way a load would look
		// for it, and moves it aside.
		File library = new File(System.getProperty("java.library.path"), System.mapLibraryName("farwinknet"));
		File aside = new File(library.getPath() + ".aside");
		assertTrue(library.renameTo(aside));
		// A fresh PrivateNet goes through start with the library file missing.
		PrivateNet missing = new PrivateNet(this.net.app);
		try {
			missing.start();
		} finally {
			// Restored in finally, so later tests still find the library even if start throws.
			aside.renameTo(library);
		}
		assertEquals("Failed", missing.state);
		assertEquals("The private network isn't available on this device.", missing.errorMessage);
	}

	@Test
	public void networkProviderTakesOnlySafeBetaServers() {
		// Refused in turn: plain http, the default provider's login host, a URL with user info,
		// one with a path and query, and an unknown provider. None of them changes the provider,
		// as the next check shows.
		assertFalse(this.net.setNetworkProvider("beta", "http://net.example"));
		assertFalse(this.net.setNetworkProvider("beta", "https://login.tailscale.com"));
		assertFalse(this.net.setNetworkProvider("beta", "https://me@net.example"));
		assertFalse(this.net.setNetworkProvider("beta", "https://net.example/join?x=1"));
		assertFalse(this.net.setNetworkProvider("relay", ""));
		assertEquals("tailscale", this.net.getNetworkProvider());
		// Surrounding spaces and trailing slashes are stripped while the port is kept.
		assertTrue(this.net.setNetworkProvider("beta", " https://net.example:8443// "));
		assertEquals("https://net.example:8443", this.net.getNetworkServerUrl());
		poll();
		assertEquals("NeedsLogin", this.net.state);
		// After the poll, the sign-in URL points at the chosen server.
		assertTrue(this.net.authUrl.startsWith("https://net.example:8443/"));
		// Choosing off turns the network off and leaves the state Off.
		assertTrue(this.net.setNetworkProvider("off", ""));
		assertFalse(this.net.isPrivateNetworkEnabled());
		assertEquals("Off", this.net.state);
	}

	@Test
	public void authUrlOnAnotherHostIsDroppedAndSignInStillWorks() throws IOException {
		// An auth URL on an unexpected host is discarded, so authUrl stays null while the state
		// still needs login.
		write("auth-url", "https://login.example.com/a/1");
		poll();
		assertEquals("NeedsLogin", this.net.state);
		assertNull(this.net.authUrl);
		Nodes.click(this.activity, "Settings");
		// The Sign in button still completes sign-in without a usable URL.
		Nodes.click(this.activity, "Sign in");
		poll();
		assertEquals("Running", this.net.state);
		assertShown("Connected \u00b7 0 computers online");
	}

	@Test
	public void bridgeCarriesTheOpenRequestToThePeer() throws IOException {
		this.net.login();
		poll();
		// Port 0 takes any free port; the peer listens only on loopback, with a backlog of one.
		try(ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Socket bridge = new Socket("127.0.0.1", this.net.bridgeConfig.port)) {
			// The request names the peer's address and port and carries the bridge's token.
			byte[] request = OpenTask.request("127.0.0.1", peer.getLocalPort(), this.net.bridgeConfig.token);
			DataOutputStream out = new DataOutputStream(bridge.getOutputStream());
			// The request is framed by a four-byte big-endian length, and the payload bytes follow
			// at once, before any reply.
			out.writeInt(request.length);
			out.write(request);
			out.write("hello".getBytes(StandardCharsets.UTF_8));
			DataInputStream in = new DataInputStream(bridge.getInputStream());
			// The bridge answers with the int 0 before relaying; then the early "hello" reaches
			// the peer, and one byte travels back.
			assertEquals(0, in.readInt());
			try(Socket reached = peer.accept()) {
				byte[] got = new byte[5];
				new DataInputStream(reached.getInputStream()).readFully(got);
				assertEquals("hello", new String(got, StandardCharsets.UTF_8));
				reached.getOutputStream().write('!');
				assertEquals('!', in.read());
			}
		}
	}

	@Test
	public void sessionThroughTheBridgeReachesTheHostAndIsNotFree() throws Exception {
		write("peers.json", "[{\"name\":\"studio\",\"address\":\"127.0.0.1\",\"hostID\":\"123456789\",\"online\":true}]");
		this.net.login();
		poll();
		HostStandIn host = new HostStandIn(0, "secret", 47800);
		SessionActivity session = null;
		try {
			// The extras send the session through the bridge's port and token to the loopback
			// host.
			Intent intent = new Intent(this.net.app, SessionActivity.class).putExtra("computer", "c1").putExtra("host", "127.0.0.1")
					.putExtra("path", "Private network").putExtra("bridgePort", this.net.bridgeConfig.port)
					.putExtra("bridgeToken", this.net.bridgeConfig.token).putExtra("password", "secret");
			SessionActivity activity = session = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
			// The purchase-needed status can only come from the host, so seeing it shows the
			// session crossed the bridge.
			SessionSignInTest.await(() -> activity.status.getText().toString().contains(SessionProtocol.PURCHASE_NEEDED), 10);
			assertEquals("Private network", activity.session.transport.getNetworkName());
		} finally {
			// session stays null if building the activity threw; the host is closed in every case.
			if (session != null) {
				session.finish();
			}
			host.close();
		}
	}
}
