/*
 * Holds one pointer sample as an immutable value: an id, uptime, positions, press state, pressure,
 * pointer type, hover flag, history list, scroll delta and gesture values. Positions and deltas
 * are packed longs that are compared and printed through the Offsets helpers. The id is compared
 * and printed through ConnectionFactory helpers. equals, hashCode and toString all cover the same
 * thirteen fields in declaration order.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final long id;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    /**
     * Stores every argument as given, with no checks.
     */
    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        // The list is kept by reference, so changing it after construction changes what equals,
        // hashCode and toString report.
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    /**
     * Compares the ids with ConnectionFactory.sameId and the packed positions with Offsets.equal.
     * Floats use Float.compare, so two NaN pressures count as equal while 0.0f and -0.0f do not.
     * The history lists are compared element by element through ArrayList.equals.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointerInputEventData)) {
            return false;
        }
        final PointerInputEventData pointerInputEventData = (PointerInputEventData)o;
        return ConnectionFactory.sameId(this.id, pointerInputEventData.id) && this.uptime == pointerInputEventData.uptime && Offsets.equal(this.positionOnScreen, pointerInputEventData.positionOnScreen) && Offsets.equal(this.position, pointerInputEventData.position) && this.down == pointerInputEventData.down && Float.compare(this.pressure, pointerInputEventData.pressure) == 0 && this.type == pointerInputEventData.type && this.activeHover == pointerInputEventData.activeHover && this.historical.equals(pointerInputEventData.historical) && Offsets.equal(this.scrollDelta, pointerInputEventData.scrollDelta) && Float.compare(this.scaleGestureFactor, pointerInputEventData.scaleGestureFactor) == 0 && Offsets.equal(this.panGestureOffset, pointerInputEventData.panGestureOffset) && Offsets.equal(this.originalEventPosition, pointerInputEventData.originalEventPosition);
    }

    /**
     * Folds the fields into a running value with multiplier 31 through the Strings helpers. The
     * order is id, uptime, positionOnScreen, position, down, pressure, type, activeHover,
     * historical, scrollDelta, scaleGestureFactor and panGestureOffset.
     */
    @Override
    public final int hashCode() {
        final int positionHash = Strings.hashLong(Strings.hashLong(Strings.hashLong(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position);
        final int downHash = Strings.hashBoolean(this.down, positionHash, 31);
        final int pressureHash = Strings.hashFloat(this.pressure, downHash, 31);
        final int typeHash = Strings.hashInt(this.type, pressureHash, 31);
        final int hoverHash = Strings.hashBoolean(this.activeHover, typeHash, 31);
        // The history list's own hash is added to the running value before the multiply by 31, and
        // then scrollDelta is folded in.
        final int scrollHash = Strings.hashLong((this.historical.hashCode() + hoverHash) * 31, 31, this.scrollDelta);
        final int panHash = Strings.hashLong(Strings.hashFloat(this.scaleGestureFactor, scrollHash, 31), 31, this.panGestureOffset);
        // The last field's hash is added without a further multiply by 31.
        return Long.hashCode(this.originalEventPosition) + panHash;
    }

    /**
     * Formats the id, the packed offsets and the type name through their helpers, and prints the
     * history list with its own toString.
     */
    @Override
    public final String toString() {
        final String idToString = ConnectionFactory.idToString(this.id);
        final String offsetToString = Offsets.format(this.positionOnScreen);
        final String offsetToString2 = Offsets.format(this.position);
        final String name = PointerTypes.name(this.type);
        final String offsetToString3 = Offsets.format(this.scrollDelta);
        final String offsetToString4 = Offsets.format(this.panGestureOffset);
        final String offsetToString5 = Offsets.format(this.originalEventPosition);
        return "PointerInputEventData(id=" + idToString + ", uptime=" + this.uptime + ", positionOnScreen=" + offsetToString
                + ", position=" + offsetToString2 + ", down=" + this.down + ", pressure=" + this.pressure + ", type=" + name
                + ", activeHover=" + this.activeHover + ", historical=" + this.historical + ", scrollDelta=" + offsetToString3
                + ", scaleGestureFactor=" + this.scaleGestureFactor + ", panGestureOffset=" + offsetToString4
                + ", originalEventPosition=" + offsetToString5 + ")";
    }
}
