// A snapshot a session hands to its cursor sink (EventDispatcher kind 11).
package unnamed;

public final class StatsSnapshot {
}
