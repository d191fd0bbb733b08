/*
 * Converts Android MotionEvents into EventRecords holding one PointerInputEventData per reported
 * pointer, with pointer ids that stay stable across events. convert is the entry point. Cancel and
 * outside events clear all state and give null. Other events clear the maps on a tool or source
 * change, register new pointers and build the pointer data, and finally drop ids that are gone.
 * From API 34, touchpad swipe and pinch events instead give one pointer placed at a stored gesture
 * center. touchpadDown, inTouchpadGesture and gestureCenter carry this gesture state between
 * events.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import java.util.ArrayList;

public final class TouchTracker {
    /**
     * Maps a platform pointer id to this tracker's long id; filled by addNewPointers and
     * createPointerData, trimmed by removeStaleIds, and cleared on device change, cancel or
     * outside.
     */
    public final SparseLongArray pointerIds = new SparseLongArray();
    /**
     * Pointers whose ids survive their up event: mouse-tool pointers at down, and any pointer
     * named by a hover event.
     */
    public final SparseBooleanArray enterExitPointers = new SparseBooleanArray();
    /**
     * Only ever incremented, so a tracker never hands out the same id twice, even after the maps
     * are cleared.
     */
    public long nextId;
    public boolean touchpadDown;
    public boolean inTouchpadGesture;
    /**
     * Packed screen position, with x in the high 32 bits and y in the low, given to the single
     * touchpad-gesture pointer; set to null on up, cancel or outside.
     */
    public OffsetValue gestureCenter;
    public final ArrayList pointers;
    public final PointerCache cache;
    public int lastToolType;
    public int lastSource;

    public TouchTracker() {
        ArrayList arrayList = new ArrayList();
        this.pointers = arrayList;
        this.cache = new PointerCache();
        // -1 never equals an Android tool type, so the first single-pointer event always counts as
        // a device change.
        this.lastToolType = -1;
        this.lastSource = -1;
    }

    public final void addNewPointers(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        SparseLongArray sparseLongArray = this.pointerIds;
        // Only DOWN (0), POINTER_DOWN (5) and HOVER_ENTER (9) register pointers here; other
        // actions rely on createPointerData assigning an id on first use.
        if (actionMasked != 0 && actionMasked != 5) {
            if (actionMasked == 9) {
                int pointerId = motionEvent.getPointerId(0);
                if (sparseLongArray.indexOfKey(pointerId) < 0) {
                    sparseLongArray.put(pointerId, this.nextId);
                    this.nextId++;
                }
            }
        } else {
            int actionIndex = motionEvent.getActionIndex();
            int pointerId2 = motionEvent.getPointerId(actionIndex);
            if (sparseLongArray.indexOfKey(pointerId2) < 0) {
                sparseLongArray.put(pointerId2, this.nextId);
                this.nextId++;
                // Tool type 3 is a mouse; its id is kept through up events by removeStaleIds.
                if (motionEvent.getToolType(actionIndex) == 3) {
                    this.enterExitPointers.put(pointerId2, true);
                }
            }
        }
    }

    // Forgets all pointers when a single-pointer event comes from another tool or source.
    public final void resetOnDeviceChange(MotionEvent motionEvent) {
        // Events with several pointers never reset. E.g. a finger event followed by a mouse event
        // clears both maps, while nextId keeps counting.
        if (motionEvent.getPointerCount() == 1) {
            int toolType = motionEvent.getToolType(0);
            int source = motionEvent.getSource();
            if (toolType != this.lastToolType || source != this.lastSource) {
                this.lastToolType = toolType;
                this.lastSource = source;
                this.enterExitPointers.clear();
                this.pointerIds.clear();
            }
        }
    }

    public final EventRecord convert(MotionEvent motionEvent, PositionMapper positionMapper) {
        boolean isHover;
        int upIndex;
        boolean gestureClassification;
        boolean mouseWithoutButtons;
        boolean down;
        int actionMasked = motionEvent.getActionMasked();
        SparseBooleanArray sparseBooleanArray = this.enterExitPointers;
        // CANCEL (3) and OUTSIDE (4) skip to the end, which clears all tracking and returns null.
        if (actionMasked != 3 && actionMasked != 4) {
            // The reset must run before registering, or a new device's first pointer would be
            // wiped right after getting its id.
            resetOnDeviceChange(motionEvent);
            addNewPointers(motionEvent);
            // HOVER_ENTER (9), HOVER_MOVE (7) and HOVER_EXIT (10) report every pointer as not
            // down.
            if (actionMasked == 9 || actionMasked == 7 || actionMasked == 10) {
                isHover = true;
            } else {
                isHover = false;
            }
            boolean isScroll = actionMasked == 8;
            if (isHover) {
                sparseBooleanArray.put(motionEvent.getPointerId(motionEvent.getActionIndex()), true);
            }
            // UP (1) lifts pointer 0 and POINTER_UP (6) lifts the pointer at the action index; -1
            // matches no pointer.
            if (actionMasked == 1) {
                upIndex = 0;
            } else if (actionMasked == 6) {
                upIndex = motionEvent.getActionIndex();
            } else {
                upIndex = -1;
            }
            ArrayList arrayList = this.pointers;
            arrayList.clear();
            if (motionEvent.getActionMasked() == 0) {
                // getClassification is read here only from API 34, where 3 is a two-finger swipe
                // and 5 a pinch.
                if (Build.VERSION.SDK_INT < 34 || (motionEvent.getClassification() != 3 && motionEvent.getClassification() != 5)) {
                    gestureClassification = false;
                } else {
                    gestureClassification = true;
                }
                // A DOWN from a mouse (8194) or touchpad (1048584) source with no buttons pressed
                // also sets touchpadDown, which makes its finger-tool pointers type 1 in
                // createPointerData while no gesture is active.
                if (!gestureClassification && motionEvent.getButtonState() == 0 && (motionEvent.isFromSource(8194) || motionEvent.isFromSource(1048584))) {
                    mouseWithoutButtons = true;
                } else {
                    mouseWithoutButtons = false;
                }
                if (gestureClassification || mouseWithoutButtons) {
                    this.touchpadDown = true;
                }
            }
            if (Build.VERSION.SDK_INT >= 34 && (motionEvent.getClassification() == 3 || motionEvent.getClassification() == 5)) {
                // A single-pointer pinch event produces no record. On its UP the gesture state is
                // cleared, and stale ids are still removed.
                if (motionEvent.getClassification() == 5 && motionEvent.getPointerCount() == 1) {
                    if (motionEvent.getActionMasked() == 1) {
                        this.touchpadDown = false;
                        this.inTouchpadGesture = false;
                        this.gestureCenter = null;
                    }
                    removeStaleIds(motionEvent);
                    return null;
                }
                this.inTouchpadGesture = true;
                // The DOWN position becomes the gesture center. Packing puts x's bits high and y's
                // low; e.g. x 1.0 (0x3F800000) and y 2.0 (0x40000000) give 0x3F80000040000000.
                if (motionEvent.getActionMasked() == 0) {
                    float x = MotionEvents.firstX(motionEvent);
                    float y = MotionEvents.firstY(motionEvent);
                    long packed = (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
                    this.gestureCenter = new OffsetValue(packed);
                } else if (motionEvent.getActionMasked() == 5 && motionEvent.getClassification() == 5 && motionEvent.getPointerCount() == 2) {
                    // A pinch starts at the midpoint of the two pointers.
                    float x2 = MotionEvents.firstX(motionEvent);
                    // E.g. pointers at x 100 and 300 give a center x of 200.
                    float centerX = (MotionEvents.secondX(motionEvent) + x2) / 2.0f;
                    float y2 = MotionEvents.firstY(motionEvent);
                    float centerY = (MotionEvents.secondY(motionEvent) + y2) / 2.0f;
                    long packed2 = (Float.floatToRawIntBits(centerY) & 4294967295L) | ((long) Float.floatToRawIntBits(centerX) << 32);
                    this.gestureCenter = new OffsetValue(packed2);
                }
                // The gesture is reported as one pointer at index 0, never down, placed at
                // gestureCenter; if no DOWN has set a center yet, createPointerData falls back to
                // raw coordinates.
                arrayList.add(createPointerData(positionMapper, motionEvent, this.gestureCenter, 0, false));
            } else {
                this.inTouchpadGesture = false;
                int pointerCount = motionEvent.getPointerCount();
                for (int i2 = 0; i2 < pointerCount; i2++) {
                    // E.g. POINTER_UP at index 1 of two pointers marks pointer 0 down and pointer
                    // 1 up; a SCROLL (8) counts as down only while a button is pressed.
                    if (!isHover && i2 != upIndex && (!isScroll || motionEvent.getButtonState() != 0)) {
                        down = true;
                    } else {
                        down = false;
                    }
                    arrayList.add(createPointerData(positionMapper, motionEvent, null, i2, down));
                }
            }
            if (motionEvent.getActionMasked() == 1) {
                this.touchpadDown = false;
                this.inTouchpadGesture = false;
                this.gestureCenter = null;
            }
            // This runs after the pointer data is built, so a lifted pointer still carries its id
            // in this record.
            removeStaleIds(motionEvent);
            motionEvent.getEventTime();
            return new EventRecord(arrayList, motionEvent, (byte) 23);
        }
        this.pointerIds.clear();
        sparseBooleanArray.clear();
        this.touchpadDown = false;
        this.inTouchpadGesture = false;
        this.gestureCenter = null;
        return null;
    }

    public final PointerInputEventData createPointerData(PositionMapper positionMapper, MotionEvent motionEvent, OffsetValue offsetValue, int i, boolean down) {
        long screenPosition;
        long position;
        int type;
        long id;
        int pointerId = motionEvent.getPointerId(i);
        SparseLongArray sparseLongArray = this.pointerIds;
        int indexOfKey = sparseLongArray.indexOfKey(pointerId);
        // A pointer not yet registered, such as a MOVE after the maps were cleared, gets the next
        // id here.
        if (indexOfKey >= 0) {
            id = sparseLongArray.valueAt(indexOfKey);
        } else {
            long newId = this.nextId;
            this.nextId = newId + 1;
            sparseLongArray.put(pointerId, newId);
            id = newId;
        }
        float pressure = motionEvent.getPressure(i);
        float x = motionEvent.getX(i);
        float y = motionEvent.getY(i);
        long localPosition = (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
        // Pointer 0's screen position comes from the gesture center or from getRawX/getRawY, and
        // is then mapped to local. Other pointers need getRawX(int), which exists from API 29;
        // below that, the local position is kept and mapped to screen instead.
        if (i == 0) {
            if (offsetValue != null) {
                screenPosition = offsetValue.packed;
            } else {
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                screenPosition = ((long) Float.floatToRawIntBits(rawX) << 32) | (Float.floatToRawIntBits(rawY) & 4294967295L);
            }
            position = positionMapper.screenToLocal(screenPosition);
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (offsetValue != null) {
                screenPosition = offsetValue.packed;
            } else {
                float rawX2 = motionEvent.getRawX(i);
                float rawY2 = motionEvent.getRawY(i);
                screenPosition = ((long) Float.floatToRawIntBits(rawX2) << 32) | (Float.floatToRawIntBits(rawY2) & 4294967295L);
            }
            position = positionMapper.screenToLocal(screenPosition);
        } else {
            screenPosition = positionMapper.localToScreen(localPosition);
            position = localPosition;
        }
        // Tool type mapping: unknown (0) and unlisted types give 0, stylus (2) gives 3, mouse (3)
        // gives 2, and eraser (4) gives 4. A finger (1) gives 1, except from a mouse or touchpad
        // source, where it gives 2 unless touchpadDown is set outside a gesture.
        int toolType = motionEvent.getToolType(i);
        if (toolType != 0) {
            if (toolType != 1) {
                if (toolType != 2) {
                    if (toolType != 3) {
                        if (toolType != 4) {
                            type = 0;
                        } else {
                            type = 4;
                        }
                    } else {
                        type = 2;
                    }
                } else {
                    type = 3;
                }
            } else if (!motionEvent.isFromSource(8194) && !motionEvent.isFromSource(1048584)) {
                type = 1;
            } else if (this.touchpadDown && !this.inTouchpadGesture) {
                type = 1;
            } else {
                type = 2;
            }
        } else {
            type = 0;
        }
        ArrayList arrayList = new ArrayList(motionEvent.getHistorySize());
        int historySize = motionEvent.getHistorySize();
        for (int sampleIndex = 0; sampleIndex < historySize; sampleIndex++) {
            float historicalX = motionEvent.getHistoricalX(i, sampleIndex);
            float historicalY = motionEvent.getHistoricalY(i, sampleIndex);
            // Only samples with finite coordinates are kept.
            if (((Float.floatToRawIntBits(historicalX) & Integer.MAX_VALUE) < 2139095040) && (Float.floatToRawIntBits(historicalY) & Integer.MAX_VALUE) < 2139095040) {
                long samplePosition = ((long) Float.floatToRawIntBits(historicalX) << 32) | (Float.floatToRawIntBits(historicalY) & 4294967295L);
                long historicalEventTime = motionEvent.getHistoricalEventTime(sampleIndex);
                // Axis 52 scales a sample only when positive; zero, negative or NaN values give
                // 1.0.
                Float scaleValue = Float.valueOf(motionEvent.getHistoricalAxisValue(52, i, sampleIndex));
                if (!(scaleValue.floatValue() > 0.0f)) {
                    scaleValue = null;
                }
                float sampleScale = scaleValue != null ? scaleValue.floatValue() : 1.0f;
                long samplePan = 0;
                // Axes 50 and 51 are read as a pan offset only for classification 3, packed with
                // axis 50 high.
                if (Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == 3) {
                    float historicalAxisValue = motionEvent.getHistoricalAxisValue(50, i, sampleIndex);
                    float historicalAxisValue2 = motionEvent.getHistoricalAxisValue(51, i, sampleIndex);
                    samplePan = (Float.floatToRawIntBits(historicalAxisValue2) & 4294967295L) | ((long) Float.floatToRawIntBits(historicalAxisValue) << 32);
                }
                arrayList.add(new HistoryPoint(historicalEventTime, samplePosition, sampleScale, samplePan, samplePosition));
            }
        }
        long scrollDelta;
        // For SCROLL, axis 10 goes high and the negated axis 9 goes low. Adding 0.0f turns -0.0
        // into 0.0, so an axis 9 value of 0 packs as zero bits; e.g. an axis 9 value of 1.0 gives
        // a y of -1.0.
        if (motionEvent.getActionMasked() == 8) {
            float axisValue = motionEvent.getAxisValue(10);
            float axisValue1 = (-motionEvent.getAxisValue(9)) + 0.0f;
            scrollDelta = ((long) Float.floatToRawIntBits(axisValue) << 32) | (Float.floatToRawIntBits(axisValue1) & 4294967295L);
        } else {
            scrollDelta = 0L;
        }
        float scaleFactor = 1.0f;
        // The same positive-only rule applies to the current scale factor, used only for
        // classification 5.
        if (Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == 5) {
            Float scaleValue2 = Float.valueOf(motionEvent.getAxisValue(52, i));
            if (!(scaleValue2.floatValue() > 0.0f)) {
                scaleValue2 = null;
            }
            if (scaleValue2 != null) {
                scaleFactor = scaleValue2.floatValue();
            }
        }
        long panOffset = 0L;
        if (Build.VERSION.SDK_INT >= 29 && motionEvent.getClassification() == 3) {
            float axisValue2 = motionEvent.getAxisValue(50, i);
            float axisValue3 = motionEvent.getAxisValue(51, i);
            panOffset = (Float.floatToRawIntBits(axisValue3) & 4294967295L) | ((long) Float.floatToRawIntBits(axisValue2) << 32);
        }
        return new PointerInputEventData(id, motionEvent.getEventTime(), screenPosition, position, down, pressure, type, this.enterExitPointers.get(motionEvent.getPointerId(i), false), arrayList, scrollDelta, scaleFactor, panOffset, localPosition);
    }

    // Drops ids of lifted pointers and of pointers no longer present in the event.
    public final void removeStaleIds(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        SparseBooleanArray sparseBooleanArray = this.enterExitPointers;
        SparseLongArray sparseLongArray = this.pointerIds;
        // The lifted pointer's id and flag are dropped unless it is marked enter/exit, so a mouse
        // keeps its id for later hover events.
        if (actionMasked == 1 || actionMasked == 6) {
            int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
            if (!sparseBooleanArray.get(pointerId, false)) {
                sparseLongArray.delete(pointerId);
                sparseBooleanArray.delete(pointerId);
            }
        }
        // This runs only when more ids are tracked than pointers are present. The scan runs from
        // the end so removeAt leaves unvisited indices in place; e.g. ids for 0, 1 and 2 with
        // pointers 0 and 2 present drops 1.
        if (sparseLongArray.size() > motionEvent.getPointerCount()) {
            for (int size = sparseLongArray.size() - 1; -1 < size; size--) {
                int keyAt = sparseLongArray.keyAt(size);
                int pointerCount = motionEvent.getPointerCount();
                int index = 0;
                while (true) {
                    if (index < pointerCount) {
                        if (motionEvent.getPointerId(index) == keyAt) {
                            break;
                        }
                        index++;
                    } else {
                        sparseLongArray.removeAt(size);
                        sparseBooleanArray.delete(keyAt);
                        break;
                    }
                }
            }
        }
    }
}
