// Base of vector image nodes (Compose's VectorNode, sealed in the library).
package unnamed;

/**
 * Abstract with no members, so only subclasses are ever instantiated.
 */
public abstract class VectorElement {
}
