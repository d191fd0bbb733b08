// StateHandle's owner: maps each key to a state key, and each state key to its node state.
package unnamed;

import java.util.HashMap;

/**
 * A node state takes two lookups, keys and then states; both maps start empty and hold raw types,
 * so callers cast.
 */
public final class Registry {
	public final HashMap keys = new HashMap();
	public final HashMap states = new HashMap();
}
