/*
 * Holds a measured size that is fixed at construction, plus a variant byte that each override
 * switches on. Every variant packs width and height into the size the same way. Every variant
 * reports Integer.MIN_VALUE as its unspecified size. onPlace places nothing for any variant.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntrinsicMeasureNode extends IntrinsicBase {
    public final byte variant;

    public IntrinsicMeasureNode(int width, int height, byte variant) {
        super();
        this.variant = variant;
        // Width goes into the high 32 bits, height into the low 32 bits.
        switch (variant) {
            case 1: {
                // Masking height keeps a negative height from overwriting the width through sign
                // extension. For example, width 3 and height 5 pack to 0x0000000300000005, and
                // height -1 fills only the low 32 bits with ones.
                setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                return;
            }
            case 2: {
                setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                return;
            }
            default: {
                setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                return;
            }
        }
    }

    private final void applyFirst(final long position, final float zIndex, final Function1 objectHandler) {
    }

    private final void applySecond(final long position, final float zIndex, final Function1 objectHandler) {
    }

    private final void applyThird(final long position, final float zIndex, final Function1 objectHandler) {
    }

    @Override
    public final int unspecifiedSize(final WrapperBase wrapperBase) {
        switch (this.variant) {
            case 0: {
                return Integer.MIN_VALUE;
            }
            case 1: {
                return Integer.MIN_VALUE;
            }
            default: {
                return Integer.MIN_VALUE;
            }
        }
    }

    @Override
    public final void onPlace(final long position, final float zIndex, final Function1 objectHandler) {
        switch (this.variant) {
            default: {}
            case 1: {}
            case 2: {}
        }
    }
}
