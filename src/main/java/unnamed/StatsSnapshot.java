// A snapshot a session hands to its cursor sink (EventDispatcher kind 11), which is the statistics listener. Nothing
// makes or fills one yet.
package unnamed;

public final class StatsSnapshot {
}
