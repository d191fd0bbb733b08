// The prefetch scheduler LazyLayout uses under Robolectric: it schedules nothing.
package unnamed;

/**
 * Adds nothing to Prefetcher, which declares no methods either.
 */
public final class NoopPrefetcher implements Prefetcher {
}
