/*
 * Turns touch, mouse and hover events on one view into remote pointer actions on the session:
 * cursor moves, button down and up with click counts, scrolling, and local zoom and pan.
 * onTouchEvent sends each event down one of three paths: a mouse path that compares button bit
 * masks with buttonState, a pan-mode path that only transforms the local view, and a finger path.
 * The finger path tracks taps, long press, drags and two-finger scroll or zoom through the fields
 * reset on ACTION_DOWN. It acts as a direct touch screen or as a relative trackpad, as
 * session.isTrackpadMode() decides. longPressRunnable is posted on each finger down and removed as
 * soon as the gesture becomes anything else.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.skylight.android.SessionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GestureView extends View {
    /**
     * Ten dp in pixels, so a density of 2.0 gives 20 px. A single finger must move this far before
     * it stops counting as a tap, two fingers must move their midpoint this far to start a scroll,
     * and their spread must change by three times this to start a zoom.
     */
    public final float touchSlop;
    public final SessionActivity session;
    /**
     * Posted 500 ms after a finger down, and removed by a move past slop, a second pointer, a
     * lift, a cancel, or any mouse or pan-mode event.
     */
    public final TaskDispatcher2 longPressRunnable;
    /**
     * Where the current finger gesture began; single-finger moves are measured from here against
     * touchSlop.
     */
    public float downX;
    public float downY;
    /**
     * lastX and lastY hold the previous single-pointer position, the base for the per-move deltas
     * in trackpad and pan movement.
     */
    public float lastY;
    public long downTime;
    /**
     * Set once the gesture passes slop or a two-finger mode begins; a set flag stops the lift from
     * counting as a tap.
     */
    public boolean moved;
    /**
     * Time of the last counted tap. Any gesture that moved or used several fingers sets it to 0,
     * so the next down starts a new tap sequence.
     */
    public long lastTapTime;
    public int tapCount;
    public float lastX;
    /**
     * The most pointers seen in the current gesture. A value of 2 turns a quick still lift into a
     * secondary click, and any value above 1 makes later single-finger moves ignored.
     */
    public int maxPointerCount;
    /**
     * Stays null until two fingers settle on "zoom" or "scroll". It then keeps that value until
     * the next ACTION_DOWN resets it.
     */
    public String gestureMode;
    /**
     * Finger distance at the moment the second pointer landed, the base for deciding on zoom.
     */
    public float initialSpan;
    public float lastSpan;
    public float lastFocusX;
    public float lastFocusY;
    /**
     * When set, a primary down has been sent and not yet matched: UP and CANCEL send primary up
     * and clear the flag.
     */
    public boolean longPressed;
    // Set by a trackpad down soon after a tap: a move presses primary for a tap-and-drag; a lift stays a counted tap.
    public boolean dragPending;
    /**
     * Mouse buttons held as of the last mouse event, kept as primary, secondary and tertiary bits.
     * It is compared with the next event to find presses and releases.
     */
    public int buttonState;
    /**
     * lastButtonTime and clickCount count quick repeated mouse presses; clickCount starts at 1.
     */
    public long lastButtonTime;
    public int clickCount;

    public GestureView(SessionActivity context, SessionActivity session) {
        super(context);
        this.session = session;
        touchSlop = 10 * getResources().getDisplayMetrics().density;
        longPressRunnable = new TaskDispatcher2(this, (byte) 14);
        clickCount = 1;
    }

    /**
     * midX and midY give the midpoint of pointers 0 and 1. Callers use them only on events with at
     * least two pointers.
     */
    public static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2F;
    }

    public static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2F;
    }

    /**
     * Straight-line distance between pointers 0 and 1; pointers at (0,0) and (30,40) give 50.
     */
    public static float spacing(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * A hover move sends the cursor to the mapped remote point, and does nothing if the mapping
     * returns null. A wheel event sends both axes times 3 with the horizontal one negated, so
     * VSCROLL 1.0 becomes scrollY 3.0. Every other event goes to the superclass.
     */
    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE) {
            ValuePair point = session.toRemotePoint(event.getX(), event.getY());
            if (point != null) {
                double x = ((Number) point.first).doubleValue();
                double y = ((Number) point.second).doubleValue();
                session.moveCursorTo(x, y);
            }
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
            double scrollX = -(double) event.getAxisValue(MotionEvent.AXIS_HSCROLL) * 3.0;
            double scrollY = event.getAxisValue(MotionEvent.AXIS_VSCROLL) * 3.0;
            session.scrollBy(scrollX, scrollY, -1);
            return true;
        }

        return super.onGenericMotionEvent(event);
    }

    /**
     * Returns true on every path, so the view keeps getting the rest of each gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The mouse path takes only a single mouse pointer outside pan mode. Every other event
        // falls through to pan mode or to the finger path.
        if (!session.panMode
                && event.getPointerCount() == 1
                && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            removeCallbacks(longPressRunnable);
            ValuePair point = session.toRemotePoint(event.getX(), event.getY());
            if (point != null) {
                double x = ((Number) point.first).doubleValue();
                double y = ((Number) point.second).doubleValue();
                session.moveCursorTo(x, y);
            }
            // Only the three standard buttons are kept; any other button bits are dropped.
            int currentButtons = event.getButtonState()
                    & (MotionEvent.BUTTON_PRIMARY | MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                session.showBar();
            }

            // Bits set now but not before count as pressed. With buttonState primary and the event
            // showing primary plus secondary, only secondary counts as pressed.
            int pressed = currentButtons & ~buttonState;
            // On UP or CANCEL every button still recorded counts as released, whatever the event
            // reports.
            int released = event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL
                    ? buttonState
                    : (buttonState & ~currentButtons);

            // Buttons are handled in the order primary, secondary, tertiary and sent as indices 0,
            // 1 and 2.
            for (int b : new int[]{MotionEvent.BUTTON_PRIMARY, MotionEvent.BUTTON_SECONDARY, MotionEvent.BUTTON_TERTIARY}) {
                if ((pressed & b) != 0) {
                    // A primary press within 350 ms of the last press of any button adds one to
                    // clickCount, and every other press resets it to 1; primary presses at 0 and
                    // 200 ms give 2.
                    clickCount = event.getEventTime() - lastButtonTime < 350L && b == MotionEvent.BUTTON_PRIMARY ? clickCount + 1 : 1;
                    lastButtonTime = event.getEventTime();
                    session.sendPointerDown(b == MotionEvent.BUTTON_SECONDARY ? 1 : (b == MotionEvent.BUTTON_TERTIARY ? 2 : 0), clickCount);
                }

                if ((released & b) != 0) {
                    // A release carries the clickCount of the latest press, so a double click's up
                    // also reports 2.
                    session.sendPointerUp(b == MotionEvent.BUTTON_SECONDARY ? 1 : (b == MotionEvent.BUTTON_TERTIARY ? 2 : 0), clickCount);
                }
            }

            // Stored as the base for the next comparison, and cleared on UP or CANCEL so the next
            // gesture starts with no buttons held.
            buttonState = event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL
                    ? 0
                    : currentButtons;
            return true;
        } else if (session.panMode) {
            removeCallbacks(longPressRunnable);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    session.showBar();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With two fingers the scale is the new spread over the last one, floored at 1
                    // to avoid dividing by zero. A spread going from 100 to 200 gives a scale of
                    // 2.0, and the midpoint's move gives the pan.
                    if (event.getPointerCount() >= 2) {
                        float span = spacing(event);
                        float focusX = midX(event);
                        float focusY = midY(event);
                        float scale = span / Math.max(lastSpan, 1F);
                        float panX = focusX - lastFocusX;
                        float panY = focusY - lastFocusY;
                        session.transformView(scale, focusX, focusY, panX, panY);
                        lastSpan = span;
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                    } else {
                        float focusX = event.getX();
                        float focusY = event.getY();
                        float panX = event.getX() - lastX;
                        float panY = event.getY() - lastY;
                        session.transformView(1F, focusX, focusY, panX, panY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                // Sets the base spread and midpoint for the two-finger ratio, so the first move
                // after the second finger lands gives a scale near 1.
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastSpan = spacing(event);
                    lastFocusX = midX(event);
                    lastFocusY = midY(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Continue panning with the pointer that stays down.
                    int pointerIndex = event.getActionIndex() == 0 ? 1 : 0;
                    if (pointerIndex < event.getPointerCount()) {
                        lastX = event.getX(pointerIndex);
                        lastY = event.getY(pointerIndex);
                        return true;
                    }
                    break;
            }
        } else {
            switch (event.getActionMasked()) {
                // Resets all per-gesture state before the gesture decides what it is.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    lastX = event.getX();
                    lastY = event.getY();
                    downTime = event.getEventTime();
                    moved = false;
                    maxPointerCount = 1;
                    gestureMode = null;
                    dragPending = false;
                    session.showBar();
                    // In trackpad mode a down never moves the cursor, because the cursor moves
                    // only by relative deltas.
                    if (session.isTrackpadMode()) {
                        // A down within 300 ms of the last tap holds primary for a tap-and-drag from
                        // its first move past slop. It is released on UP or CANCEL.
                        if (event.getEventTime() - lastTapTime < 300L) {
                            dragPending = true;
                        }
                    } else {
                        // In direct mode the cursor jumps to the finger, and taps are counted at
                        // down: a down 200 ms after the last tap makes tapCount 2.
                        ValuePair point = session.toRemotePoint(event.getX(), event.getY());
                        if (point != null) {
                            double x = ((Number) point.first).doubleValue();
                            double y = ((Number) point.second).doubleValue();
                            session.moveCursorTo(x, y);
                        }
                        tapCount = event.getEventTime() - lastTapTime < 350L ? tapCount + 1 : 1;
                    }

                    postDelayed(longPressRunnable, 500L);
                    break;
                // A cancel ends an active scroll with flag 8 and releases any primary still held,
                // the same as a lift.
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(longPressRunnable);
                    if (Checks.areEqual(gestureMode, "scroll")) {
                        session.scrollBy(0.0, 0.0, 8);
                    }
                    if (longPressed) {
                        session.sendPointerUp(0, 1);
                        longPressed = false;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    maxPointerCount = Math.max(maxPointerCount, event.getPointerCount());
                    removeCallbacks(longPressRunnable);
                    // The base spread and midpoint are set only when exactly two pointers are
                    // down; a third finger does not reset them.
                    if (event.getPointerCount() == 2) {
                        initialSpan = spacing(event);
                        lastSpan = initialSpan;
                        lastFocusX = midX(event);
                        lastFocusY = midY(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        float span = spacing(event);
                        float focusX = midX(event);
                        float focusY = midY(event);
                        // The mode is chosen once per gesture. With touchSlop 20, a spread change
                        // of 70 gives zoom; a change of 30 with a midpoint move of 25 gives
                        // scroll, started by a scrollBy with flag 1.
                        if (gestureMode == null) {
                            if (Math.abs(span - initialSpan) > 3 * touchSlop) {
                                gestureMode = "zoom";
                            } else {
                                float dist = (float) Math.hypot(focusX - lastFocusX, focusY - lastFocusY);
                                if (dist > touchSlop) {
                                    gestureMode = "scroll";
                                    session.scrollBy(0.0, 0.0, 1);
                                }
                            }
                        }

                        String mode = gestureMode;
                        if (Checks.areEqual(mode, "zoom")) {
                            float scale = span / Math.max(lastSpan, 1F);
                            float panX = focusX - lastFocusX;
                            float panY = focusY - lastFocusY;
                            session.transformView(scale, focusX, focusY, panX, panY);
                        } else if (Checks.areEqual(mode, "scroll")) {
                            // Scrolls by the midpoint's move times 1.5 with flag 4; a midpoint
                            // moving 10 px down scrolls 15.
                            double scrollX = (focusX - lastFocusX) * 1.5;
                            double scrollY = (focusY - lastFocusY) * 1.5;
                            session.scrollBy(scrollX, scrollY, 4);
                        }

                        // The bases move only after a mode is chosen, so before that the choice
                        // measures the whole drift since the second finger landed.
                        if (gestureMode != null) {
                            lastSpan = span;
                            lastFocusX = focusX;
                            lastFocusY = focusY;
                            moved = true;
                            return true;
                        }
                    } else {
                        // Once more than one finger has been down, single-finger moves for the
                        // rest of the gesture are ignored.
                        if (maxPointerCount > 1) {
                            break;
                        }

                        float dist = (float) Math.hypot(event.getX() - downX, event.getY() - downY);
                        // Staying inside slop keeps the gesture a possible tap or long press.
                        if (!moved && dist < touchSlop) {
                            break;
                        }

                        // The first move past slop cancels the long press. If dragPending was set,
                        // it also presses primary and starts a tap-and-drag.
                        if (!moved) {
                            moved = true;
                            removeCallbacks(longPressRunnable);
                            if (dragPending && !longPressed) {
                                longPressed = true;
                                session.sendPointerDown(0, 1);
                            }
                        }

                        if (session.isTrackpadMode()) {
                            float dx = event.getX() - lastX;
                            float dy = event.getY() - lastY;
                            // Pointer acceleration grows with the finger's speed, capped at 2.5.
                            double factor = Math.min(2.5,
                                    Math.pow((float) Math.hypot(dx, dy)
                                    / (6 * getResources().getDisplayMetrics().density), 1.3) * 0.6) + 1;
                            // The cursor's picture size times cursorScale, floored at 1 further
                            // down, scales the finger delta into cursor units.
                            CursorView cursor = session.cursor;
                            if (cursor == null) {
                                Checks.throwUninitialized("cursor");
                                throw null;
                            }

                            Number cursorWidth = cursor.getPicture().width() * session.cursorScale;
                            cursor = session.cursor;
                            if (cursor == null) {
                                Checks.throwUninitialized("cursor");
                                throw null;
                            }

                            Number cursorHeight = cursor.getPicture().height() * session.cursorScale;
                            float width = cursorWidth.floatValue();
                            float height = cursorHeight.floatValue();
                            // With density 2 the speed divisor is 12 px, so a 12 px move gives a
                            // factor of 1 + 0.6 = 1.6. With a scaled cursor width of 24 that adds
                            // 12 × 1.6 × 1.4 / 24 = 1.12 to cursorX.
                            double px = dx * factor * 1.4 / (width < 1F ? 1F : width)
                                    + ((Number) session.cursorX).doubleValue();
                            double py = dy * factor * 1.4 / (height < 1F ? 1F : height)
                                    + ((Number) session.cursorY).doubleValue();
                            session.moveCursorTo(px, py);
                        } else {
                            // In direct mode, moving past slop presses primary once, and the
                            // cursor then follows the finger, which makes a drag.
                            if (!longPressed) {
                                longPressed = true;
                                session.sendPointerDown(0, 1);
                            }

                            ValuePair point = session.toRemotePoint(event.getX(), event.getY());
                            if (point != null) {
                                double x = ((Number) point.first).doubleValue();
                                double y = ((Number) point.second).doubleValue();
                                session.moveCursorTo(x, y);
                            }
                        }

                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(longPressRunnable);
                    // Only lifts under 300 ms after the down can count as a tap or a secondary
                    // click.
                    boolean quick = event.getEventTime() - downTime < 300L;
                    if (longPressed) {
                        session.sendPointerUp(0, 1);
                        longPressed = false;
                    } else {
                        // A quick, still two-finger tap sends a full secondary click.
                        if (maxPointerCount == 2 && !moved && quick) {
                            session.sendPointerDown(1, 1);
                            session.sendPointerUp(1, 1);
                        } else if (maxPointerCount == 1 && !moved && quick) {
                            int count;
                            if (session.isTrackpadMode()) {
                                count = event.getEventTime() - lastTapTime < 350L ? tapCount + 1 : 1;
                            } else {
                                count = tapCount;
                            }

                            tapCount = count;
                            session.sendPointerDown(0, count);
                            session.sendPointerUp(0, tapCount);
                            lastTapTime = event.getEventTime();
                        }
                    }

                    // Ends an active two-finger scroll with flag 8.
                    if (Checks.areEqual(gestureMode, "scroll")) {
                        session.scrollBy(0.0, 0.0, 8);
                    }

                    // Moving or multi-finger gestures clear lastTapTime, so they never join a tap
                    // sequence.
                    if (moved || maxPointerCount > 1) {
                        lastTapTime = 0L;
                        return true;
                    }
                    break;
            }
        }
        return true;
    }
}
