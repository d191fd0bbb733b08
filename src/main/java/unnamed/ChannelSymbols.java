// Owner class named by CreateSegmentFunction's function reference (the channel file's top-level functions).
package unnamed;

/**
 * Has no members and serves only as a class that references can name.
 */
public final class ChannelSymbols {
}
