/*
 * Builds android.widget.Magnifier instances for the magnifier factory, with one shared instance
 * serving every caller. create either makes a plain Magnifier for the view, or converts the
 * requested size, corner radius and elevation to pixels through the given density and applies each
 * one that is specified. The zoom, when not NaN, is applied too. Either way the result is wrapped
 * in a TypedHolder of kind 19. Magnifier.Builder and its setters need API level 29, which is what
 * lets zoom be set and canUpdateZoom answer yes.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

/**
 * Stateless singleton. canUpdateZoom always reports true.
 */
public final class PlatformMagnifierFactoryApi29Impl implements PlatformMagnifierFactory
{
    public static final PlatformMagnifierFactoryApi29Impl INSTANCE;
    
    static {
        INSTANCE = new PlatformMagnifierFactoryApi29Impl();
    }
    
    @Override
    public final boolean canUpdateZoom() {
        return true;
    }
    
    @Override
    public final TypedHolder create(final View view, final boolean useDefault, final long size, final float cornerRadius, final float elevation, final boolean clippingEnabled, final PixelDensity density, final float initialZoom) {
        // useDefault builds a magnifier with platform defaults and ignores every other argument.
        if (useDefault) {
            return new TypedHolder(new Magnifier(view), (byte)19);
        }
        // size is a packed size that toPxSize turns into a packed pixel size, with the width in
        // the high half and the height in the low half.
        final long pxSize = density.toPxSize(size);
        final float dpToPx = density.dpToPx(cornerRadius);
        final float dpToPx2 = density.dpToPx(elevation);
        final Magnifier.Builder builder = new Magnifier.Builder(view);
        // 9205357640488583168L is the packed value of an unspecified size.
        if (pxSize != 9205357640488583168L) {
            // The high 32 bits hold the width as float bits and the low 32 the height, each
            // rounded up. A packed 10.2 by 20 gives setSize(11, 20).
            builder.setSize(CoroutineLauncher.ceilToInt(Float.intBitsToFloat((int)(pxSize >> 32))), CoroutineLauncher.ceilToInt(Float.intBitsToFloat((int)(pxSize & 0xFFFFFFFFL))));
        }
        // A NaN value leaves that builder property at the platform default.
        if (!Float.isNaN(dpToPx)) {
            builder.setCornerRadius(dpToPx);
        }
        if (!Float.isNaN(dpToPx2)) {
            builder.setElevation(dpToPx2);
        }
        if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
        }
        // Clipping is always applied, unlike the other properties, because a boolean has no unset
        // value here.
        builder.setClippingEnabled(clippingEnabled);
        final Magnifier magnifier = builder.build();
        // Both branches use the same kind, so callers treat default and built magnifiers alike.
        return new TypedHolder(magnifier, (byte)19);
    }
}
