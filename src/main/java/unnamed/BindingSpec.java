// A binding's spec as AttachableBinding holds it (the library type is not identified).
package unnamed;

/**
 * An empty type stored as a binding's spec; it carries no data.
 */
public final class BindingSpec {
}
