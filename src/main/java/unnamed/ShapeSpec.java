// A shape parameter of the unidentified composable StepInvoker restarts (guess: a compose-ui Shape).
package unnamed;

/**
 * It declares no members, so it only constrains the type of the parameter.
 */
public interface ShapeSpec {
}
