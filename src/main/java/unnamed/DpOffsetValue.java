/*
 * Wraps a long that packs two floats, one in the high 32 bits and one in the low 32 bits, and
 * gives it value equality and a readable string. toString hands the long to formatDpOffset, and
 * equals and hashCode look only at packedValue.
 */
package unnamed;

public final class DpOffsetValue {
    public final long packedValue;

    public DpOffsetValue(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Splits the long into its two halves, reads each half as float bits, and prints them as "(x,
     * y)". The one reserved value prints as DpOffset.Unspecified instead of two numbers.
     */
    public static String formatDpOffset(long value) {
        if (value != 9205357640488583168L) {
            StringBuilder stringBuilder = new StringBuilder("(");
            stringBuilder.append(Formatting.format(Float.intBitsToFloat((int) (value >> 32))));
            stringBuilder.append(", ");
            stringBuilder.append(Formatting.format(Float.intBitsToFloat((int) (value & 0xffffffffL))));
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
        return "DpOffset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        long otherValue;
        if (obj instanceof DpOffsetValue) {
            otherValue = ((DpOffsetValue) obj).packedValue;
        } else {
            return false;
        }
        return packedValue == otherValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return formatDpOffset(packedValue);
    }
}
