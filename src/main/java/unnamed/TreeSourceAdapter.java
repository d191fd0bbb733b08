// Wraps the TreeSource a StateTreeHost's tree reads.
package unnamed;

public final class TreeSourceAdapter {
	/**
	 * Set once in the constructor and never replaced.
	 */
	public final TreeSource source;

	public TreeSourceAdapter(TreeSource source) {
		this.source = source;
	}
}
