// Base of link annotations in text (Compose's LinkAnnotation, sealed in the library).
package unnamed;

/**
 * An abstract base with no members, so only subclasses are ever instantiated.
 */
public abstract class LinkAnnotation {
}
