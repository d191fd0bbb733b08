// Hears VideoDecoder's new picture size.
package unnamed;

public interface SizeListener {
	/**
	 * Both dimensions arrive together in one call.
	 */
	void onSizeChanged(int width, int height);
}
