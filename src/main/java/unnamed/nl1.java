// The unidentified type of a context value spilled into ContinuationState's frame.
package unnamed;

/**
 * Declares no members, so any object can be typed by it.
 */
public interface nl1 {
}
