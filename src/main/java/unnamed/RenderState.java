// The pending render state of a ViewState.
package unnamed;

/**
 * Has no members; implementations only mark a kind of state.
 */
public interface RenderState {
}
