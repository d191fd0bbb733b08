// The text of a text field value as the copied cursor modifier names it (AnnotatedString); used only as an effect key.
package unnamed;

/**
 * Has no members and no equals override, so as an effect key it matches only itself.
 */
public final class RichText {
}
