// Marks VectorGroupNode as a read-only collection of its children.
package unnamed;

/**
 * Declares no methods; it acts only as a type tag.
 */
public interface VectorChildren {
}
