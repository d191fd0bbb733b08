// A node in a job's handler list (kotlinx.coroutines' JobNode); ownerTask is the job it belongs to.
package unnamed;

public abstract class TaskNode {
	/**
	 * Public and mutable, so the owner can be set after construction; getOwnerTask returns null
	 * until it is.
	 */
	public Task ownerTask;

	public final Task getOwnerTask() {
		return this.ownerTask;
	}

	public abstract boolean handlesException();

	public abstract void cancelParent(Throwable cause);
}
