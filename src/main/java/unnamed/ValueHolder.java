// Marker of a holder of a lazily created state (LazyHolder).
package unnamed;

/**
 * Declares no members; implementers are recognized by type alone.
 */
public interface ValueHolder {
}
