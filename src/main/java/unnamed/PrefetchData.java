// The item index to prefetch and the layout it was requested from.
package unnamed;

public final class PrefetchData {
	public final int index;
	/**
	 * The layout the request came from, held by reference next to the index.
	 */
	public final LayoutInfo layoutInfo;

	public PrefetchData(int index, LayoutInfo layoutInfo) {
		this.index = index;
		this.layoutInfo = layoutInfo;
	}
}
