/*
 * Abstract subtype of Checks that declares nothing of its own.
 */
package unnamed;

public abstract class ConstraintBase extends Checks {
}
