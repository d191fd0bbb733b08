// Holds handlers (copied library code, SessionMessageHandler kind 8).
package unnamed;

import java.util.ArrayList;

/**
 * Holds one mutable, untyped list of handlers that every reader shares.
 */
public final class MouseBridge {
	public final ArrayList handlers = new ArrayList();
}
