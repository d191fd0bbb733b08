// A ViewerSession's delayed task (kind 2 runs after a failed finish).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ViewerTask implements Function0 {
	/**
	 * The session this task belongs to, fixed at construction.
	 */
	public final ViewerSession session;
	/**
	 * kind tells tasks sharing this class apart; it is final and set only by the constructor.
	 */
	public final byte kind;

	public ViewerTask(ViewerSession session, byte kind) {
		this.session = session;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("video");
	}
}
