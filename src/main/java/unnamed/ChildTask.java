// A child that is told when its parent job is cancelled (kotlinx.coroutines' ChildJob).
package unnamed;

/**
 * parentCancelled receives the parent Task that was cancelled.
 */
public interface ChildTask {
	void parentCancelled(Task parent);
}
