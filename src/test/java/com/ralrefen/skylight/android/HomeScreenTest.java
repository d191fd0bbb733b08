/*
 * Drives MainActivity's composed home screen through the Nodes helpers: texts reads what is shown,
 * click presses a labeled node, and type fills a labeled field. Each test starts a fresh activity,
 * seeds the app's SettingsStore, nearby list or private network where needed, then acts on the UI.
 * Results are read from the screen, from the store and its raw preferences, or from the next
 * started intent. Nodes.idle after setup and after outside state changes lets composition settle
 * before texts is read. A key store provider is added before each test, ahead of any activity.
 */
package com.ralrefen.skylight.android;

import static com.ralrefen.skylight.android.Nodes.click;
import static com.ralrefen.skylight.android.Nodes.texts;
import static com.ralrefen.skylight.android.Nodes.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreProvider;
import unnamed.ComputerRecord;
import unnamed.LocalComputerInfo;
import unnamed.PeerInfo;
import unnamed.QualityOption;
import unnamed.SettingsStore;

/** What the home screen does, driven through MainActivity's composed UI. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * A saved computer with both a host ID and a local address; several tests save it before
	 * starting.
	 */
	private final ComputerRecord studio = new ComputerRecord("s1", "Studio", "127.0.0.1", "123456789", null, 0L);

	@Before
	public void keyStore() {
		Security.addProvider(new AndroidKeyStoreProvider());
	}

	private static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup() runs create, start and resume; idle then lets the first composition finish.
		Nodes.idle();
		return activity;
	}

	private static SettingsStore store() {
		// The application is shared for the whole test, so this is the same store the activity
		// uses.
		return ((FarwinkApp) RuntimeEnvironment.getApplication()).getStore();
	}

	@Test
	public void topBarOpensSettings() {
		MainActivity activity = start();
		assertTrue(texts(activity).containsAll(Arrays.asList("Farwink", "Settings")));
		click(activity, "Settings");
		// The settings panel shows all of these labels together.
		assertTrue(texts(activity).containsAll(Arrays.asList("Quality", "Resolution", "Frame rate", "Private Connection", "Done")));
		click(activity, "Done");
		// Done closes the panel, so its labels leave the screen.
		assertFalse(texts(activity).contains("Quality"));
	}

	@Test
	public void settingsAreSavedAndReadBack() {
		MainActivity activity = start();
		click(activity, "Settings");
		// Each click picks one option, and the store reflects it at once with no separate save
		// step.
		click(activity, "High");
		click(activity, "1080p");
		click(activity, "30 fps");
		// One click on each switch stores false for both; the check below reads with true as the
		// fallback, so a missing key would fail it.
		click(activity, "Share clipboard");
		click(activity, "Match this screen's resolution");
		SharedPreferences prefs = (SharedPreferences) store().delegate;
		assertEquals(QualityOption.High, store().getQuality());
		assertEquals(1080, store().getResolution());
		assertEquals(30, store().getFrameRate());
		assertFalse(prefs.getBoolean("clipboard", true) || prefs.getBoolean("matchScreen", true));
		// Reopened, the switch starts from the stored false, so a click turns it on.
		click(activity, "Done");
		click(activity, "Settings");
		click(activity, "Share clipboard");
		assertTrue(prefs.getBoolean("clipboard", false));
	}

	@Test
	public void savedComputersReloadOnResumeAndAreRemoved() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		store().saveComputer(this.studio);
		// Saved after the activity started, so it shows up only after a pause and resume reload
		// the list.
		controller.pause().resume();
		Nodes.idle();
		assertTrue(texts(activity).containsAll(Arrays.asList("Saved computers", "Studio", "127.0.0.1")));
		// The overflow button opens the row's menu, which holds Remove.
		click(activity, "⋮");
		click(activity, "Remove");
		assertFalse(texts(activity).contains("Studio"));
		// Remove deletes the record from the store too, not just from the screen.
		assertTrue(store().getComputers().isEmpty());
	}

	@Test
	public void nearbyComputersAndPeersAreListed() {
		MainActivity activity = start();
		activity.getFarwinkApp().getNearby().update("Office", new LocalComputerInfo("Office", "111222333", "127.0.0.1", 47801));
		// Peers are assigned directly, so statusListener is invoked below to tell the screen they
		// changed.
		PrivateNet net = activity.getFarwinkApp().getPrivateNet();
		net.peers = Arrays.asList(new PeerInfo("laptop", "laptop.tailnet", "444555666", true));
		net.statusListener.invoke();
		Nodes.idle();
		// Both sections appear with their headers and entries.
		assertTrue(texts(activity).containsAll(Arrays.asList("Nearby", "Office", "Private network", "laptop")));
	}

	@Test
	public void typedHostIdFindsTheSavedComputer() {
		store().saveComputer(this.studio);
		MainActivity activity = start();
		// Surrounding spaces, a dash and an inner space are ignored, so this matches the saved
		// Studio.
		type(activity, "Address or host ID", " 123-456 789 ");
		click(activity, "Connect");
		// The prompt names Studio rather than 123 456 789, so the saved record was found instead
		// of a new one being built.
		assertTrue(texts(activity).contains("Enter the password for Studio."));
	}

	@Test
	public void passwordDialogStartsSessionAndSavedPasswordIsUsed() {
		store().saveComputer(this.studio);
		MainActivity activity = start();
		// A saved computer with no saved password opens the password dialog.
		click(activity, "Studio");
		type(activity, "Password", "secret");
		// Ticking Remember password sets the intent's remember flag.
		click(activity, "Remember password");
		click(activity, "Connect");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SessionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("s1 127.0.0.1 47800 Direct secret true 0 null", intent.getStringExtra("computer") + " " + intent.getStringExtra("host") + " "
				+ intent.getIntExtra("port", 0) + " " + intent.getStringExtra("path") + " " + intent.getStringExtra("password") + " "
				+ intent.getBooleanExtra("remember", false) + " " + intent.getIntExtra("bridgePort", -1) + " " + intent.getStringExtra("bridgeToken"));
		// The session saves a remembered password once signed in; the next connect decrypts it.
		store().savePassword("s1", "secret");
		// A second click finds the saved password and starts a session without asking.
		click(activity, "Studio");
		assertEquals("secret", shadowOf(activity).getNextStartedActivity().getStringExtra("password"));
		// No Password field appeared, so the dialog was skipped.
		assertFalse(texts(activity).contains("Password"));
	}

	@Test
	public void computerWithOneTimeCodesAsksForCodeWithoutRemember() {
		store().saveComputer(this.studio);
		((SharedPreferences) store().delegate).edit().putBoolean("code-s1", true).commit();
		MainActivity activity = start();
		// With the code flag set for s1, the dialog asks for a one-time code instead.
		click(activity, "Studio");
		assertTrue(texts(activity).containsAll(Arrays.asList("Studio", "Enter the one-time code shown on Studio.", "Code")));
		// The remember option is hidden when a code is asked for.
		assertFalse(texts(activity).contains("Remember password"));
	}

	@Test
	public void privateNetworkWaitThenFailure() {
		MainActivity activity = start();
		// A host ID that is neither saved nor nearby, so connecting waits for the private network.
		type(activity, "Address or host ID", "987654321");
		click(activity, "Connect");
		// The waiting message shows the ID grouped in threes.
		assertTrue(texts(activity).contains("Connecting to 987 654 321 once Private Connection is ready…"));
		// Cancel drops the pending retry: no failure follows.
		click(activity, "Cancel");
		// Runs 2 seconds of main-looper time, so any retry still queued would run now.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(activity.errorMessage.getValue());
		assertFalse(texts(activity).contains("Couldn't connect"));
		// The network now waits for a sign-in: the next attempt fails with that message.
		click(activity, "Connect");
		// This time nothing cancels the wait, and the same 2 seconds end in the failure dialog.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(texts(activity).containsAll(Arrays.asList("Couldn't connect",
				"Private Connection isn't ready yet. Sign in to Tailscale (in Settings), then try again.")));
		// OK dismisses the failure dialog.
		click(activity, "OK");
		assertFalse(texts(activity).contains("Couldn't connect"));
	}
}
