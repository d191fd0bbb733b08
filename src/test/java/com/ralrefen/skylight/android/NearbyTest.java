/*
 * Checks local-network discovery through DiscoveryHelper and address parsing through
 * ConnectionFactory. The first test follows the activity lifecycle: discovery runs and the
 * multicast lock is held while resumed, both stop on stop, and a service announced after restart
 * reaches the home screen. The second feeds a sighting and then a loss straight to the discovery
 * listener, and shows that SessionActivity's collectTargets still offers the lost computer until
 * the clock moves 15 seconds. The last runs parseAddress over accepted and rejected texts.
 */
package com.ralrefen.skylight.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.ComputerRecord;
import unnamed.ConnectionFactory;
import unnamed.ConnectionTarget;
import unnamed.DiscoveryHelper;
import unnamed.DiscoveryListener;
import unnamed.LocalComputerInfo;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	@Test
	public void homeScreenListsAComputerFoundAfterDiscoveryRestarts() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		DiscoveryHelper nearby = activity.getFarwinkApp().getNearby();
		WifiManager.MulticastLock lock = (WifiManager.MulticastLock) nearby.multicastLock;
		// A non-null listener means discovery is running.
		assertTrue(nearby.discoveryListener != null && lock.isHeld());
		controller.pause().stop();
		// Stopping drops both the listener and the lock, so nothing is discovered in the
		// background.
		assertTrue(nearby.discoveryListener == null && !lock.isHeld());
		controller.restart().resume();
		// NsdAnswers answers for this service type with the name, address, port and host ID.
		NsdAnswers.announce(activity, DiscoveryHelper.SERVICE_TYPE, "Studio", "127.0.0.1", 47801, "123456789");
		shadowOf(Looper.getMainLooper()).idle();
		List<String> screen = ScreenText.of(activity);
		assertTrue(screen.toString(), screen.containsAll(List.of("Nearby", "Studio", "127.0.0.1")));
		LocalComputerInfo found = (LocalComputerInfo) nearby.computers.get(0);
		// The entry's id is the announced host ID, not the service name.
		assertEquals("123456789:127.0.0.1:47801", found.id + ":" + found.host + ":" + found.port);
	}

	@Test
	public void aLostComputerIsRoutedToOnlyWhileItsSightingIsFresh() throws Exception {
		// Built but not started, so no lifecycle work runs, and computer is set by hand.
		SessionActivity activity = Robolectric.buildActivity(SessionActivity.class).get();
		// The address equals the host ID, so only the nearby sighting can supply a host and port.
		activity.computer = new ComputerRecord("c", "Studio", "123456789", "123456789", null, 0L);
		DiscoveryHelper nearby = ((FarwinkApp) activity.getApplication()).getNearby();
		nearby.startDiscovery();
		NsdAnswers.announce(activity, DiscoveryHelper.SERVICE_TYPE, "Studio", "127.0.0.1", 47801, "123456789");
		NsdServiceInfo lost = new NsdServiceInfo();
		// The loss carries only the service name, and that is enough to match it.
		lost.setServiceName("Studio");
		((DiscoveryListener) nearby.discoveryListener).onServiceLost(lost);
		shadowOf(Looper.getMainLooper()).idle();
		// The visible list drops the computer at once.
		assertTrue(nearby.computers.isEmpty());
		// collectTargets still routes to the last sighting; the first part of its returned pair is
		// the target list.
		ConnectionTarget local = (ConnectionTarget) ((List) activity.collectTargets().first).get(0);
		assertEquals("127.0.0.1:47801", local.host + ":" + local.port);
		// Robolectric's clock moves 15 seconds with no real wait.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
		// Fifteen seconds later the sighting is stale and no route remains.
		assertTrue(((List) activity.collectTargets().first).isEmpty());
	}

	@Test
	public void parseAddressReadsHostPortAndBracketedV6() {
		// No port gives 47800, spaces are trimmed, a bare IPv6 address keeps its colons, and
		// brackets allow a port after them.
		String[][] cases = {{"studio.local", "studio.local:47800"}, {" 10.0.0.5:5900 ", "10.0.0.5:5900"}, {"fe80::1", "fe80::1:47800"},
				{"[fe80::1]", "fe80::1:47800"}, {"[fe80::1]:6000", "fe80::1:6000"}};
		for(String[] c : cases) {
			ConnectionTarget target = ConnectionFactory.parseAddress(c[0]);
			assertEquals(c[1], target.host + ":" + target.port);
		}
		// Rejected: empty text, spaced digits, a non-numeric port, a port above 65535 and an
		// unclosed bracket.
		for(String text : new String[]{"", "123 456 789", "host:port", "host:70000", "[fe80::1"}) {
			// The input text is the failure message, so a failure names its case.
			assertNull(text, ConnectionFactory.parseAddress(text));
		}
	}
}
