// A parameter type of the unidentified composable StepInvoker restarts.
package unnamed;

/**
 * An empty interface, so implementing types need to supply no methods.
 */
public interface ListModel {
}
