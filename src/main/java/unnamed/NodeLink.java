// A link held by an AttachableBinding (the library type is not identified).
package unnamed;

/**
 * Has no members and serves only as a type that can be held.
 */
public final class NodeLink {
}
