// A host of copied library code (SwitchTask kind 15).
package unnamed;

/**
 * An empty interface with no methods, used only as a type.
 */
public interface Host {
}
