// An animation held by ComposeState (active or pending).
package unnamed;

public interface TransitionHook {
}
