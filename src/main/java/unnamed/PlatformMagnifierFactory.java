// Makes platform magnifiers (Compose foundation): canUpdateZoom tells whether zoom can change, create makes one.
package unnamed;

import android.view.View;

public interface PlatformMagnifierFactory {
	boolean canUpdateZoom();

	/**
	 * Returns the magnifier inside a TypedHolder. The size, radius and elevation arrive
	 * unconverted, and density is what turns them into pixels.
	 */
	TypedHolder create(View view, boolean useDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, PixelDensity density, float initialZoom);
}
