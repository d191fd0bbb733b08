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
 * the home screen and its settings dialog show is printed as text. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// Robolectric has no Android key store; saved passwords use the in-memory stand-in.
		Security.addProvider(new AndroidKeyStoreProvider());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Farwink home screen (" + activity.getApplication().getClass().getSimpleName() + ")");
		for(String line : ScreenText.of(activity)) {
			System.out.println(line);
		}
		Nodes.click(activity, "Settings");
		System.out.println("== Settings dialog");
		for(String line : Nodes.texts(activity)) {
			System.out.println(line);
		}
	}
}
