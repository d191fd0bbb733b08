// A remembered value's holder (Compose runtime's RememberObserverHolder), as a type only.
package unnamed;

/**
 * An empty interface: it serves only as a type to hold and check.
 */
public interface ValueReference {
}
