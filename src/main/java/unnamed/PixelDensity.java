/*
 * Converts between dp, sp and px using the density and font scale that an implementer supplies. Sp
 * conversions first require an Sp unit type. At font scales of 1.03 and above they use a nonlinear
 * converter looked up by scale when one exists, and otherwise multiply or divide by the font
 * scale. Size conversions work on two floats packed into a long, width in the high 32 bits and
 * height in the low 32, and return the unspecified value unchanged.
 */
package unnamed;

public interface PixelDensity {
    /**
     * Goes through dp, so the font scale applies first and then the density; 10 sp at scale 1.0
     * and density 2 gives 20 px.
     */
    default float spToPx(long sp) {
        // 4294967296L is the packed Sp unit type.
        if (!TextUnitTypes.isSame(TextUnits.getType(sp), 4294967296L)) {
            StateErrors.throwIllegalState("Only Sp can convert to Px");
        }
        return dpToPx(spToDp(sp));
    }

    /**
     * Either infinity maps to Integer.MAX_VALUE, and other values round to nearest: 1.5 dp at
     * density 3 gives 4.5, which rounds to 5.
     */
    default int roundToPx(float dp) {
        float px = dpToPx(dp);
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    default float dpToPx(float dp) {
        return getDensity() * dp;
    }

    default long dpToSp(float dp) {
        float[] scaleKeys = FontScaleConverters.scaleKeys;
        // Below 1.03 the mapping is linear, so 24 dp at a font scale of 1.2 packs as 20 sp.
        if (getFontScale() >= 1.03F) {
            ScaleConverter converter = FontScaleConverters.forScale(getFontScale());
            return UnitPacking.pack(4294967296L, converter != null ? converter.dpToSp(dp) : dp / getFontScale());
        }
        return UnitPacking.pack(4294967296L, dp / getFontScale());
    }

    // 9205357640488583168L is the packed "unspecified" size.
    default long toPxSize(long dp) {
        if (dp != 9205357640488583168L) {
            float width = dpToPx(DpSizes.width(dp));
            float height = dpToPx(DpSizes.height(dp));
            // Packs width into the high 32 bits and height into the low 32. The mask keeps a
            // negative height's sign bits from spilling into the width.
            return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        }
        return 9205357640488583168L;
    }

    default float intToDp(int px) {
        return px / getDensity();
    }

    default float pxToDp(float px) {
        return px / getDensity();
    }

    default float spToDp(long sp) {
        if (!TextUnitTypes.isSame(TextUnits.getType(sp), 4294967296L)) {
            StateErrors.throwIllegalState("Only Sp can convert to Px");
        }
        float[] scaleKeys = FontScaleConverters.scaleKeys;
        // A scale at or above 1.03 with no matching converter falls back to plain multiplication,
        // the same as the linear branch.
        if (getFontScale() >= 1.03F) {
            ScaleConverter converter = FontScaleConverters.forScale(getFontScale());
            if (converter == null) {
                float value = TextUnits.getValue(sp);
                return getFontScale() * value;
            }
            return converter.spToDp(TextUnits.getValue(sp));
        }
        float value = TextUnits.getValue(sp);
        return getFontScale() * value;
    }

    default long toSpFromPx(float px) {
        return dpToSp(pxToDp(px));
    }

    default long toDpSize(long px) {
        // Reads width from the high half and height from the low half, divides each by the
        // density, and packs them again.
        if (px != 9205357640488583168L) {
            return Results.packFloats(pxToDp(Float.intBitsToFloat((int) (px >> 32))),
                    pxToDp(Float.intBitsToFloat((int) (px & 0xffffffffL))));
        }
        return 9205357640488583168L;
    }

    float getDensity();

    float getFontScale();
}
