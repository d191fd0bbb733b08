// Called for each emoji range found in text (emoji2 EmojiProcessor's callback); matchRange returns whether to go on.
package unnamed;

public interface RangeMatcher {
	Object getSelf();

	/**
	 * startIndex and endIndex bound the range of source that was found; returning false stops
	 * further calls.
	 */
	boolean matchRange(CharSequence source, int startIndex, int endIndex, MatchState spanned);
}
