// The last measured lazy list layout, as far as prefetch needs it: its packed constraints.
package unnamed;

/**
 * Declares one getter that returns the packed constraints as a long.
 */
public interface LayoutInfo {
	long getConstraints();
}
