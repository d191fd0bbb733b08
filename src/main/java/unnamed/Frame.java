// The context a composition change operation runs in (copied Compose runtime code, StackOp/StackOperation).
package unnamed;

/**
 * Declares no members; operations receive it as an opaque value.
 */
public interface Frame {
}
