/*
 * Drives MainActivity's connect logic against the app's real SettingsStore and PrivateNet. Each
 * test sets shared state (saved computers, network state, bridge, peers, nearby list, raw
 * preferences), then calls connect. connect turns the next started activity's intent extras into
 * one comparable string, or null when no session started. Failure messages and computers that need
 * a password reach the report callback, which collects them in order in reported. A key store
 * provider is installed before the activity is created, and drain empties Compose's main queue
 * after every test.
 */
package com.ralrefen.skylight.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keystore.AndroidKeyStoreProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.BridgeConfig;
import unnamed.ComputerRecord;
import unnamed.LocalComputerInfo;
import unnamed.PeerInfo;
import unnamed.SettingsStore;

/** The rules the home screen's connect flow rests on: findComputer, the saved list, the route choice, the messages and the saved password. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRulesTest {
	private MainActivity activity;
	private SettingsStore store;
	private PrivateNet net;
	/**
	 * Everything passed to report, in call order; tests compare it whole, so any unexpected
	 * message makes them fail.
	 */
	private final List<Object> reported = new ArrayList<>();
	/**
	 * One callback fills both of connectToComputer's callback slots, so text messages and
	 * ComputerRecords asking for a password land in the same list.
	 */
	private final Function1 report = value -> {
		this.reported.add(value);
		return Unit.INSTANCE;
	};

	@Before
	public void create() {
		// Installed before the activity is built, so anything the activity sets up during create()
		// can already find it.
		Security.addProvider(new AndroidKeyStoreProvider());
		// Only create() runs: the activity is neither started nor resumed.
		this.activity = Robolectric.buildActivity(MainActivity.class).create().get();
		this.store = this.activity.getFarwinkApp().getStore();
		this.net = this.activity.getFarwinkApp().getPrivateNet();
	}

	/**
	 * setContent's state write posts to Compose's main dispatcher; Robolectric clears the looper after a test, and an
	 * undelivered post leaves that dispatcher stalled for the later tests of the run.
	 */
	@After
	public void drain() {
		Nodes.idle();
	}

	private static String describe(ComputerRecord record) {
		// Joins the compared fields with bars, so a null key prints as null and an empty host ID
		// as nothing between two bars.
		return record.name + "|" + record.address + "|" + record.hostId + "|" + record.pinnedKey + "|" + record.lastConnected;
	}

	private String connect(ComputerRecord computer, String password, boolean userInitiated) {
		// The false argument and both callbacks stay fixed; only the computer, the password and
		// userInitiated vary between calls.
		this.activity.connectToComputer(computer, password, false, this.report, this.report, userInitiated);
		// getNextStartedActivity consumes the intent, so each connect sees only the session it
		// started; null means none started.
		Intent intent = shadowOf(this.activity).getNextStartedActivity();
		return intent == null ? null : intent.getStringExtra("host") + ":" + intent.getIntExtra("port", 0) + " " + intent.getStringExtra("path") + " "
				+ intent.getIntExtra("bridgePort", 0) + " " + intent.getStringExtra("bridgeToken");
	}

	@Test
	public void findComputerMatchesAddressOrHostIdElseBuildsRecord() {
		ComputerRecord desk = new ComputerRecord("d1", "Desk", "desk.lan", "123456789", null, 0L);
		this.store.saveComputer(desk);
		// Leading and trailing spaces are ignored when matching a saved address.
		assertEquals(desk.id, this.store.findComputer("  desk.lan ").id);
		// Dashes and spaces are stripped from a host ID, so 123-456 789 matches 123456789.
		assertEquals(desk.id, this.store.findComputer("123-456 789").id);
		// An unknown nine-digit ID builds a new record instead of returning null.
		ComputerRecord typed = this.store.findComputer("987-654-321");
		assertNotNull(typed.id);
		// The new record's name is the ID grouped in threes, and the bare digits serve as both
		// address and host ID.
		assertEquals("987 654 321|987654321|987654321|null|0", describe(typed));
		// Text with a host and port is kept whole as name and address, with an empty host ID.
		assertEquals("other.lan:5000|other.lan:5000||null|0", describe(this.store.findComputer(" other.lan:5000")));
		// Only eight digits, so the text is taken as an address, not a host ID.
		assertEquals("1234-5678|1234-5678||null|0", describe(this.store.findComputer("1234-5678")));
	}

	@Test
	public void savedListRoundTrip() {
		this.store.saveComputer(new ComputerRecord("a", "A", "a.lan", "", "key", 5L));
		this.store.saveComputer(new ComputerRecord("b", "B", "b.lan", "111222333", null, 0L));
		// Saving id a again replaces the first record, key included, instead of adding a third.
		this.store.saveComputer(new ComputerRecord("a", "A2", "a.lan", "", null, 7L));
		List<?> saved = this.store.getComputers();
		// The list holds B then A2: the replaced record does not stay in its old first place.
		assertEquals("B|b.lan|111222333|null|0 A2|a.lan||null|7", describe((ComputerRecord) saved.get(0)) + " " + describe((ComputerRecord) saved.get(1)));
	}

	@Test
	public void routeChoiceNearbyThenPeerThenAddress() {
		ComputerRecord computer = new ComputerRecord("c1", "Desk", "laptop.tailnet", "111222333", null, 0L);
		// A running network with a bridge and a peer makes every route possible; the checks below
		// take them away one at a time.
		this.net.state = "Running";
		this.net.bridgeConfig = new BridgeConfig(40000, "token");
		// The peer's first field matches the computer's address; the second is the host the peer
		// route actually dials.
		this.net.peers = Arrays.asList(new PeerInfo("laptop.tailnet", "peer.tailnet", "999888777", true));
		// A nearby entry with the same host ID wins over every other route and uses its own host
		// and port.
		this.activity.getFarwinkApp().getNearby().computers = Arrays.asList(new LocalComputerInfo("Desk", "111222333", "127.0.0.1", 47801));
		// The local route carries no bridge port or token.
		assertEquals("127.0.0.1:47801 Local network 0 null", connect(computer, "pw", true));
		this.activity.getFarwinkApp().getNearby().computers = Collections.emptyList();
		// With nobody nearby the peer route is used: the peer's host, port 47800, and the bridge's
		// port and token.
		assertEquals("peer.tailnet:47800 Private network 40000 token", connect(computer, "pw", true));
		this.net.peers = Collections.emptyList();
		// With no peer either, the saved address is dialed directly on port 47800.
		assertEquals("laptop.tailnet:47800 Direct 0 null", connect(computer, "pw", true));
		// None of the three routes produced a message or a password request.
		assertEquals(Collections.emptyList(), this.reported);
	}

	@Test
	public void unreachableComputerMessages() {
		// A host ID that is neither saved nor nearby, so only the private network could reach it.
		ComputerRecord computer = this.store.findComputer("555666777");
		// The store is backed by SharedPreferences, so the test changes settings by writing keys
		// directly.
		SharedPreferences prefs = (SharedPreferences) this.store.delegate;
		prefs.edit().putBoolean("privateNetwork", false).commit();
		// With private networking off, the first message asks to turn it on, and no session
		// starts.
		assertNull(connect(computer, "pw", true));
		prefs.edit().putBoolean("privateNetwork", true).commit();
		// Signing in is needed: no wait, the message comes at once.
		this.net.state = "NeedsLogin";
		assertNull(connect(computer, "pw", true));
		this.net.state = "Running";
		// Running with a bridge but no peers, so the wait is used and finds nothing.
		this.net.bridgeConfig = new BridgeConfig(40000, "token");
		// A running network gets a wait while its peers load; the retry's last call is not user-initiated.
		assertNull(connect(computer, "pw", false));
		// One message per attempt, in order; each message shows the ID grouped in threes, like the
		// record's name.
		assertEquals(Arrays.asList("555 666 777 isn't on this network. To connect over the internet, turn on Private Connection here and on that computer.",
				"Private Connection isn't ready yet. Sign in to Tailscale (in Settings), then try again.",
				"555 666 777 isn't on this network or your private network. Open Skylight on that computer, turn on Private Connection, and sign in to the same Tailscale account."),
				this.reported);
		// Failures go to the report callback only; the activity's own errorMessage stays null.
		assertNull(this.activity.errorMessage.getValue());
	}

	@Test
	public void savedPasswordThatDoesNotDecryptAsksForPassword() {
		// An address with no host ID, so the route is direct and only the password decides the
		// outcome.
		ComputerRecord computer = new ComputerRecord("c1", "Desk", "127.0.0.1", "", null, 0L);
		((SharedPreferences) this.store.delegate).edit().putString("pw-c1", "bm90IHNlYWxlZA==").commit();
		// No password is given, and the saved one fails to decrypt, so no session starts.
		assertNull(connect(computer, null, true));
		// The computer itself is reported, which asks the user for a password instead of failing.
		assertEquals(Arrays.asList(computer), this.reported);
	}
}
