// Converts a value to and from an animation vector (Compose's TwoWayConverter), as a type only.
package unnamed;

/**
 * Has no members, so nothing can be called through this type.
 */
public interface VectorConverter {
}
