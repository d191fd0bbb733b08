// A Kotlin class reference (kotlin.reflect.KClass), as a marker.
package unnamed;

/**
 * Has no members and is implemented by ClassReference, which wraps a Java Class.
 */
public interface ClassLike {
}
