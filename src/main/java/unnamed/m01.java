// Makes platform magnifiers (Compose foundation PlatformMagnifierFactory): e tells whether zoom can change, i creates one.
package unnamed;

import android.view.View;

public interface m01 {
	boolean e();

	TypedHolder i(View view, boolean useDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, PixelDensity density, float initialZoom);
}
