// The lines of a paragraph (copied Compose code).
package unnamed;

/**
 * Maps a text offset to a line index, then maps that index to its top and bottom.
 */
public interface LineMetrics {
	int lineForOffset(int offset);

	float lineTop(int line);

	float lineBottom(int line);
}
