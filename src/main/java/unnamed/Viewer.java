// The result of a finished ViewerSession: its target, document, queue and zoom.
package unnamed;

public final class Viewer {
	/**
	 * All four fields are final, so a Viewer is a fixed snapshot of the finished session.
	 */
	public final ConnectionTarget target;
	public final ViewerDocument document;
	public final TypedHolder scheduler;
	/**
	 * The zoom is kept as a double with no range check.
	 */
	public final double zoom;

	public Viewer(ConnectionTarget target, ViewerDocument document, TypedHolder scheduler, double zoom) {
		this.target = target;
		this.document = document;
		this.scheduler = scheduler;
		this.zoom = zoom;
	}
}
