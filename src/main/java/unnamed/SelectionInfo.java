/*
 * Wraps either a text range over a TextSource or a DataTable reader, tagged by kind, and exposes
 * typed reads whose casts assume the matching tag; toString prints the range with resolved
 * positions.
 */
package unnamed;

public final class SelectionInfo {
    /**
     * 0 comes from the no-arg constructor, 1 from holding a DataTable, and 2 from holding a
     * TextSource range.
     */
    public final byte kind;
    public int rangeStart;
    public int rangeEnd;
    public int prevOffset;
    public Object source;

    public SelectionInfo() {
        this.kind = 0;
    }

    public SelectionInfo(int start, int end, int prevOffset, TextSource source) {
        this.kind = 2;
        this.rangeStart = start;
        this.rangeEnd = end;
        this.prevOffset = prevOffset;
        this.source = source;
    }

    public SelectionInfo(DataTable dataReader) {
        this.kind = 1;
        this.source = dataReader;
    }

    public Span spanAt(int offset) {
        return new Span(TextPositions.positionAt((TextSource) source, offset), offset, 1L);
    }

    /**
     * With rangeEnd 10 and prevOffset 14 this gives 4.
     */
    public int tailLength() {
        return prevOffset - rangeEnd;
    }

    /**
     * rangeEnd acts as the base index, so with rangeEnd 3, intAt(2) reads intValues[5]; objectAt
     * uses prevOffset the same way.
     */
    public int intAt(int offset) {
        return ((DataTable) source).intValues[rangeEnd + offset];
    }

    public Object objectAt(int offset) {
        return ((DataTable) source).objectValues[prevOffset + offset];
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // An empty selection prints nothing.
                return "";

            case 2:
                return "SelectionInfo(id=1, "
                        + "range=(" + rangeStart + "-" + TextPositions.positionAt((TextSource) source, rangeStart)
                        + "," + rangeEnd + "-" + TextPositions.positionAt((TextSource) source, rangeEnd)
                        + "), prevOffset=" + prevOffset
                        + ")";
            default:
                return super.toString();
        }
    }
}
