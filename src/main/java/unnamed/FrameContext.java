// The context FrameCallback receives with each frame.
package unnamed;

/**
 * Declares no members; callbacks receive it as an opaque value.
 */
public interface FrameContext {
}
