// The context an AttachableBinding resolves in (the library type is not identified).
package unnamed;

/**
 * Has no members, so instances differ only by identity.
 */
public final class ResolveContext {
}
