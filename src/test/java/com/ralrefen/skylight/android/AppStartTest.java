/*
 * Starts the main activity under Robolectric and checks that the app's store, nearby discovery and
 * private network all exist and that the home screen shows the app's title.
 */
package com.ralrefen.skylight.android;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndHomeScreenComposes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending main-looper work so posted composition finishes before the screen is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		FarwinkApp app = (FarwinkApp) activity.getApplication();
		assertTrue(app.getStore() != null && app.getNearby() != null && app.getPrivateNet() != null);
		assertTrue(ScreenText.of(activity).toString(), ScreenText.of(activity).contains("Farwink"));
	}
}
