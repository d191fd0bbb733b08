/*
 * Gives one static helper that compares two longs with ==.
 */
package unnamed;

public abstract class LongValueUtil implements Comparable {
    public static final boolean areLongsEqual(long a, long b) {
        return a == b;
    }
}
