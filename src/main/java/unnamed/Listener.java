// A listener an Owner holds (copied library code).
package unnamed;

/**
 * An empty marker interface; any implementing object can be held as a listener.
 */
public interface Listener {
}
