/*
 * Wraps a long unit code; equality and hash use the raw value, and toString gives its name. nameOf
 * maps 0 to Unspecified, 4294967296 (1L << 32) to Sp, 8589934592 (2L << 32) to Em, and any other
 * value, e.g. 1, to Invalid.
 */
package unnamed;

public final class TextUnit {
    public final long value;

    public TextUnit(long j) {
        this.value = j;
    }

    public static final boolean isSame(long j, long j2) {
        return j == j2;
    }

    public static String nameOf(long j) {
        if (isSame(j, 0L)) {
            return "Unspecified";
        }
        if (isSame(j, 4294967296L)) {
            return "Sp";
        }
        if (isSame(j, 8589934592L)) {
            return "Em";
        }
        return "Invalid";
    }

    public final boolean equals(Object obj) {
        // A raw Long with the same value is not equal.
        if (obj instanceof TextUnit) {
            if (this.value == ((TextUnit) obj).value) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return nameOf(this.value);
    }
}
