// A key of a Cache (copied library code).
package unnamed;

/**
 * A marker interface for the keys passed to Cache.load.
 */
public interface CacheKey {
}
