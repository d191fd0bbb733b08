// A pending layout held by ComposeState.
package unnamed;

/**
 * An empty marker interface that adds no methods, so any class can stand as a request.
 */
public interface LayoutRequest {
}
