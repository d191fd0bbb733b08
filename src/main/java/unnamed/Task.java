// A job that a child can report its cancellation to.
package unnamed;

public interface Task extends JobRef {
	/**
	 * The returned boolean is the implementation's answer to the child's cancellation cause.
	 */
	boolean onChildCancelled(Throwable cause);
}
