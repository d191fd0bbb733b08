package com.ralrefen.skylight.android;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's start example: FarwinkApp and MainActivity are created and resumed under Robolectric, and what
 * the home screen shows is printed as text. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Farwink home screen (" + activity.getApplication().getClass().getSimpleName() + ")");
		for(String line : ScreenText.of(activity)) {
			System.out.println(line);
		}
	}
}
