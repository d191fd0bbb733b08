// A binding's options as AttachableBinding holds them (the library type is not identified).
package unnamed;

/**
 * An empty type stored as a binding's options; it carries no data.
 */
public final class BindingOptions {
}
