// LazyLayout's prefetch scheduler as its copied body names it (foundation's PrefetchScheduler).
package unnamed;

/**
 * Declares no methods, and NoopPrefetcher adds none.
 */
public interface Prefetcher {
}
