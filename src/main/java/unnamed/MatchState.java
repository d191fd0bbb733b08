// The cached flags of an emoji glyph (emoji2 TypefaceEmojiRasterizer).
package unnamed;

/**
 * One mutable int of flag bits that callers read and write directly.
 */
public final class MatchState {
	public int flags;
}
