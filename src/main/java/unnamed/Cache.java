// Loads a value by key (copied library code, SwitchTask kind 9).
package unnamed;

/**
 * A loader interface: load returns the value for a CacheKey, and no caching rule is fixed here.
 */
public interface Cache {
	Object load(CacheKey key);
}
