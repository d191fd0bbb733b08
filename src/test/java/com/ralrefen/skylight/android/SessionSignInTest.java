package com.ralrefen.skylight.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Security;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.HostStandIn;
import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.SessionProtocol;

@RunWith(RobolectricTestRunner.class)
public class SessionSignInTest {
	/**
	 * Tests match it with contains, so any text around it in the status does not matter.
	 */
	static final String CONNECTED = "Connected \u2014 waiting for the picture\u2026";
	HostStandIn host;
	SessionActivity activity;

	/**
	 * Runs after every test, including failed ones. Closing the host sends Bye only to sessions
	 * that got past sign-in (a sendCipher exists), then closes every socket.
	 */
	@After
	public void stop() {
		if (activity != null) {
			activity.finish();
		}
		if (host != null) {
			host.close();
		}
	}

	/**
	 * setup() takes the activity through create, start and resume before returning, so the
	 * connection attempt has already begun when a test gets the activity.
	 */
	SessionActivity open(int port, String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class).putExtra("computer", "c1")
				.putExtra("host", "127.0.0.1:" + port).putExtra("password", password);
		activity = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
		return activity;
	}

	/**
	 * Checks the condition first, so a condition that already holds returns at once. Otherwise it
	 * sleeps 20 ms and idles the main looper, which runs what background threads posted; without
	 * that, a value set on the main thread would never change. With seconds = 10 the deadline is
	 * now + 10000 ms, and passing it fails with "timed out".
	 */
	static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	String status() {
		return activity.status.getText().toString();
	}

	void awaitStatus(String text, int seconds) throws InterruptedException {
		await(() -> status().contains(text), seconds);
	}

	@Test
	public void signsInAndDisconnects() throws Exception {
		// Port 0 lets the system pick a free port. A private port of -1 opens no private-network
		// server, so every session is local and the host serves it.
		host = new HostStandIn(0, "secret", -1);
		open(host.port(), "secret");
		awaitStatus(CONNECTED, 10);
		// The host fills osName from its own os.name property, and it runs in this JVM, so the two
		// must match.
		assertEquals(System.getProperty("os.name"), activity.remoteInfo.osName);
		// The session info brought the stream settings (the screen's size), and their answer the picture size.
		await(() -> activity.remoteWidth > 0, 5);
		// received only collects messages that arrive after sign-in, so index 0 shows that
		// StreamSettings is the first message the activity sends, at 60 frames per second.
		assertEquals("StreamSettings: " + activity.remoteWidth + "x" + activity.remoteHeight + " at 60", host.received.get(0));
		// Back asks for confirmation first; the positive button of that dialog ends the session.
		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Both conditions are needed: the activity finishing does not by itself show that Bye
		// reached the host.
		await(() -> activity.isFinishing() && host.received.contains("Bye"), 5);
	}

	@Test
	public void wrongPasswordPromptsAndClearsTheSavedOne() throws Exception {
		host = new HostStandIn(0, "secret", -1);
		// The store writes through this SharedPreferences. Seeding "pw-c1" lets the test see that
		// a refused password removes the saved one for c1.
		SharedPreferences prefs = (SharedPreferences) ((FarwinkApp) RuntimeEnvironment.getApplication()).getStore().delegate;
		prefs.edit().putString("pw-c1", "saved").commit();
		SessionActivity activity = open(host.port(), "wrong");
		// The host answers the wrong proof with AuthResult BadPassword and closes the socket,
		// after which the activity shows passwordDialog.
		await(() -> activity.passwordDialog != null, 10);
		assertEquals("The password is incorrect.", Shadows.shadowOf(activity.passwordDialog).getMessage().toString());
		assertFalse(prefs.contains("pw-c1"));
		((EditText) Shadows.shadowOf(activity.passwordDialog).getView()).setText("secret");
		activity.passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The host closed the first socket after refusing it, so reaching CONNECTED shows that the
		// retry made a new connection with the typed password.
		awaitStatus(CONNECTED, 10);
	}

	@Test
	public void sixDigitCode() throws Exception {
		host = new HostStandIn(0, "secret", -1);
		// Once a code is set, ServerHello carries CODE_REQUIRED | TRUST_ALLOWED. The host then
		// accepts only a password-and-code proof, or a kept device's proof.
		host.code = "123456";
		open(host.port(), "secret");
		await(() -> ShadowAlertDialog.getLatestDialog() != null, 10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Child 0 of the layout is the code field; child 1 is the keep-device check box used in
		// the next test.
		EditText input = (EditText) ((LinearLayout) Shadows.shadowOf(dialog).getView()).getChildAt(0);
		input.setText("12345");
		// Five digits are refused on the device side: the dialog is still showing after the click.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(dialog.isShowing());
		// The host accepts only "123456", so reaching CONNECTED with "123 456" shows that the
		// space is dropped before the proof is made.
		input.setText("123 456");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitStatus(CONNECTED, 10);
		assertTrue(activity.alwaysAskPassword);
	}

	@Test
	public void keptDeviceSignsInWithoutCodeUntilTheHostForgetsIt() throws Exception {
		Security.addProvider(new AndroidKeyStoreProvider());
		host = new HostStandIn(0, "secret", -1);
		host.code = "123456";
		open(host.port(), "secret");
		await(() -> ShadowAlertDialog.getLatestDialog() != null, 10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		LinearLayout layout = (LinearLayout) Shadows.shadowOf(dialog).getView();
		((EditText) layout.getChildAt(0)).setText("123456");
		((CheckBox) layout.getChildAt(1)).setChecked(true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitStatus(CONNECTED, 10);
		// TrustDevice arrives after Connected, so the test waits for it; finishing earlier could
		// leave the host with no device to recognise.
		await(() -> host.received.contains("TrustDevice"), 5);
		activity.finish();
		// With an empty password this sign-in can only pass through the BY_DEVICE proof checked
		// against the host's trustedDevices.
		open(host.port(), "");
		awaitStatus(CONNECTED, 10);
		// No code was asked for this time.
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
		activity.finish();
		// Once the list is empty, no device proof matches and the host answers BadPassword. The
		// activity's message names the host by the name it sent in ServerHello.
		host.trustedDevices.clear();
		SessionActivity forgotten = open(host.port(), "");
		await(() -> forgotten.passwordDialog != null, 10);
		assertEquals("This device is no longer trusted by Stand-in host. Enter the password and code.",
				Shadows.shadowOf(forgotten.passwordDialog).getMessage().toString());
	}

	@Test
	public void rememberedPasswordIsSavedEncrypted() throws Exception {
		Security.addProvider(new AndroidKeyStoreProvider());
		host = new HostStandIn(0, "secret", -1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class).putExtra("computer", "c1")
				.putExtra("host", "127.0.0.1:" + host.port()).putExtra("password", "secret").putExtra("remember", true);
		activity = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
		awaitStatus(CONNECTED, 10);
		String saved = ((SharedPreferences) activity.store.delegate).getString("pw-c1", null);
		// The saved value differs from the password, and SettingsStore.decrypt still gives it
		// back.
		assertFalse("secret".equals(saved));
		assertEquals("secret", unnamed.SettingsStore.decrypt(saved));
	}

	@Test
	public void firstNetworkCallbackAfterRegistrationIsOnlyRecorded() throws Exception {
		host = new HostStandIn(0, "secret", -1);
		open(host.port(), "secret");
		awaitStatus(CONNECTED, 10);
		android.net.Network network = ((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetwork();
		// The callback is called directly rather than through ConnectivityManager, so the test
		// chooses when it fires and which network it gets.
		activity.networkCallback.onLinkPropertiesChanged(network, new android.net.LinkProperties());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// assertSame: the very Network instance passed in is kept.
		assertSame(network, activity.lastNetwork);
		assertEquals(null, activity.otherListingTask);
		assertTrue(status(), status().contains(CONNECTED));
	}

	@Test
	public void aNetworkChangeListsTheRoutesAgain() throws Exception {
		host = new HostStandIn(0, "secret", -1);
		open(host.port(), "secret");
		awaitStatus(CONNECTED, 10);
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// The first call only records the current network. After the active network info is
		// switched to the Wi-Fi entry, the second call counts as a change.
		activity.networkCallback.onLinkPropertiesChanged(manager.getActiveNetwork(), new android.net.LinkProperties());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Shadows.shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI));
		activity.networkCallback.onLinkPropertiesChanged(manager.getActiveNetwork(), new android.net.LinkProperties());
		unnamed.StreamController session = activity.session;
		// One task at a time: the listing's own result may follow at once and clear it again.
		org.robolectric.shadows.ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
		unnamed.ListingJob listing = null;
		// The loop also stops when the looper has nothing left to run, so a listing that never
		// starts fails the assertTrue instead of spinning forever.
		while (listing == null && !looper.isIdle()) {
			looper.runOneTask();
			listing = activity.otherListingTask;
		}
		assertTrue(listing != null);
		// The only route is the session's own: it answers, and the session stays as it is.
		await(() -> activity.otherListingTask == null, 10);
		// The extra half second and the final idle give any late reconnection a chance to replace
		// session or change the status before both are checked.
		Thread.sleep(500);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertSame(session, activity.session);
		assertTrue(status(), status().contains(CONNECTED));
	}

	@Test
	public void refusedSessionsEndWithTheirMessages() throws Exception {
		// Flipping one bit of the Ed25519 signature makes the hello fail verification. A private
		// port of 0 also opens a second listener, which only the last case uses.
		host = new HostStandIn(0, "secret", 0) {
			@Override
			protected byte[] sign(byte[] message) {
				byte[] signature = super.sign(message);
				signature[0] ^= 1;
				return signature;
			}
		};
		open(host.port(), "secret");
		awaitStatus("The remote computer's identity could not be verified.", 10);
		host.close();
		host = new HostStandIn(0, "secret", 0) {
			@Override
			protected byte[] wire(byte[] record) {
				record[record.length - 1] ^= 1;
				return record;
			}
		};
		open(host.port(), "secret");
		awaitStatus("The connection was tampered with or corrupted.", 10);
		// After a tampered connection, reconnecting is offered. In the purchase case below the
		// button stays hidden.
		assertEquals(View.VISIBLE, activity.reconnectButton.getVisibility());
		host.close();
		// A session through the private network is not free.
		host = new HostStandIn(0, "secret", 0);
		// A connection on privateServer's port is marked privateNetwork, so local() is false and
		// serve sends Bye with SessionProtocol.PURCHASE_NEEDED before any status.
		open(host.privateServer.getLocalPort(), "secret");
		awaitStatus(SessionProtocol.PURCHASE_NEEDED, 10);
		assertEquals(View.GONE, activity.reconnectButton.getVisibility());
	}

	@Test
	public void signInTimesOutWhilePhrasesRotate() throws Exception {
		// The socket is bound but never accepts. The connect can still complete through the
		// backlog of 8, but no ServerHello ever comes, so only the sign-in timeout ends the
		// attempt.
		try (ServerSocket silent = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))) {
			open(silent.getLocalPort(), "secret");
			String first = status();
			assertTrue(first, first.endsWith("\n\nConnecting\u2026"));
			// Three seconds of looper time run the posted phrase change, so the status must differ
			// from the first text.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertFalse(first.equals(status()));
			awaitStatus("The computer did not answer the sign-in.", 15);
		}
	}

	@Test
	public void reconnectsAfterADropButNotAfterBye() throws Exception {
		host = new HostStandIn(0, "secret", -1);
		open(host.port(), "secret");
		awaitStatus(CONNECTED, 10);
		// drop closes the sockets without Bye, which the activity treats as a loss and retries;
		// "(1)" counts the attempts.
		host.drop();
		awaitStatus("Connection lost \u2014 reconnecting (1)\u2026", 10);
		// Advancing the looper by 200 ms lets the delayed retry run.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		awaitStatus(CONNECTED, 10);
		// A successful reconnection resets the attempt count to 0.
		assertEquals(0, activity.reconnectAttempts);
		// A host that says Bye is not retried.
		host.close();
		awaitStatus("The remote computer ended the session.\n\nReconnect, or tap \u2715 to close.", 10);
		assertEquals(View.VISIBLE, activity.reconnectButton.getVisibility());
		// Reconnect looks the computer up afresh by its host id: with no route while the private network needs a sign-in it gives up.
		activity.computer = new unnamed.ComputerRecord("c1", "Computer", "123456789", "123456789", null, 0L);
		activity.reconnectButton.performClick();
		assertEquals(View.GONE, activity.reconnectButton.getVisibility());
		assertTrue(status(), status().endsWith("\n\nPreparing a fresh connection\u2026"));
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("NeedsLogin", ((FarwinkApp) activity.getApplication()).getPrivateNet().state);
		assertTrue(status(), status().startsWith("The computer isn\u2019t reachable yet."));
		assertEquals(View.VISIBLE, activity.reconnectButton.getVisibility());
		// Found nearby on another port, it is signed in to there.
		host = new HostStandIn(0, "secret", -1);
		activity.reconnectButton.performClick();
		// The announcement pairs the service type, the name "Studio", the address and the new port
		// with id "123456789", so the lookup by host id finds the computer there.
		NsdAnswers.announce(activity, unnamed.DiscoveryHelper.SERVICE_TYPE, "Studio", "127.0.0.1", host.port(), "123456789");
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		awaitStatus(CONNECTED, 10);
		// The target's port equals the new port, so the session signed in to the discovered
		// address, not the old one.
		assertEquals(host.port(), activity.target.port);
	}
}
