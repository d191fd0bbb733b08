/*
 * Holds one piece of a payload: its version, its bytes (possibly null) and whether it is last.
 */
package unnamed;

public final class PayloadChunk {
    public final int version;
    public final byte[] bytes;
    public final boolean last;

    public PayloadChunk(byte[] bytesOrNull, int version, boolean last) {
        this.version = version;
        this.bytes = bytesOrNull;
        this.last = last;
    }
}
