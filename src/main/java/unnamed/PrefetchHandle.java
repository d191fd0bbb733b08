// A handle to a scheduled lazy layout prefetch.
package unnamed;

/**
 * Has no methods. PrefetchRequest implements it, so a request is its own handle.
 */
public interface PrefetchHandle {
}
