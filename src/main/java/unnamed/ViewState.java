/*
 * Mutable state tied to one Host: a byte record queue, a count, a pending render state, and start
 * and end indices that begin at -1.
 */
package unnamed;

public final class ViewState {
    public int startIndex;
    public int endIndex;
    public final Host owner;
    public final ByteRecord queue;
    public int count;
    public RenderState pending;

    public ViewState(Host owner) {
        this.owner = owner;
        this.queue = new ByteRecord((byte) 9);
        this.startIndex = -1;
        this.endIndex = -1;
    }
}
