// The styles of a link annotation (Compose's TextLinkStyles), as a type only.
package unnamed;

/**
 * Declares no members; holders only need the type itself.
 */
public interface Style {
}
