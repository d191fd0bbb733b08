// Holds listeners (copied library code, SwitchTask kind 7).
package unnamed;

import java.util.ArrayList;

public final class Owner {
	/**
	 * Final and starts empty. Holders add and remove entries in place.
	 */
	public final ArrayList listeners = new ArrayList();
}
