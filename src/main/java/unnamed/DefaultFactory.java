// ConfigHolder's default factory instance.
package unnamed;

/**
 * Has no fields or methods, so all instances behave alike.
 */
public final class DefaultFactory {
}
