package unnamed;

/**
 * Single shared handle whose dispose does nothing. It refuses child cancellation by returning
 * false, has no parent, and prints as NonDisposableHandle.
 */
public final class NoOpHandle implements Disposable, ChildLink {
    public static final NoOpHandle INSTANCE = new NoOpHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final JobRef getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
