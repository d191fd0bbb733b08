// An AttachableBinding's descriptor (the library type is not identified).
package unnamed;

/**
 * Has no fields or methods, so instances differ only by identity.
 */
public final class Descriptor {
}
