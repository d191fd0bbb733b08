// A task run for its result (ShutdownTask).
package unnamed;

/**
 * A single-method task whose execute hands an untyped result back to its caller.
 */
public interface ActionTask {
	Object execute();
}
