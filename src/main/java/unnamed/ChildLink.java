// A child's link to its parent job (kotlinx.coroutines' ChildHandle).
package unnamed;

/**
 * childCancelled passes a child's cause to the parent link, and getParent returns that parent.
 */
public interface ChildLink {
	boolean childCancelled(Throwable cause);

	JobRef getParent();
}
