// A per-tracker pointer cache; TouchTracker creates one and reads nothing from it.
package unnamed;

/**
 * Has no fields or methods, so creating one records nothing.
 */
public final class PointerCache {
}
