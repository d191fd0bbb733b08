// The shared default instance held by Defaults2.
package unnamed;

/**
 * Has no fields, so it carries nothing beyond its identity.
 */
public final class DefaultState {
}
