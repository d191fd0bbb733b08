/*
 * Links a child task to its owner: cancelParent reports the owner to the stored scope,
 * childCancelled defers to the owner, and exceptions are always reported as handled.
 */
package unnamed;

public final class ScopedJob extends TaskNode implements ChildLink {

    public final ChildTask scope;

    @Override
    public final boolean childCancelled(Throwable th) {
        return getOwnerTask().onChildCancelled(th);
    }

    @Override
    public final boolean handlesException() {
        return true;
    }

    public ScopedJob(ChildTask scope) {
        this.scope = scope;
    }

    @Override
    public final void cancelParent(Throwable th) {
        this.scope.parentCancelled(getOwnerTask());
    }

    @Override
    public final Task getParent() {
        return getOwnerTask();
    }
}
