/*
 * Runs one of many small actions on two captured values, chosen by a byte opcode fixed at
 * construction. invoke copies the opcode, target and argument into locals and switches on the
 * opcode. Each branch casts the target and argument to the types it expects and then performs its
 * action. Branches that act only by side effect return Unit. The rest return a computed value,
 * such as a handler result, page, trace, binding, stream or packed offset, or null in some cases.
 * The fields are final, so an instance repeats the same action on the same objects each time it is
 * invoked; a caller must pair each opcode with matching target and argument types, or the casts
 * throw ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.textclassifier.TextClassification;

import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.SessionActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A single task class shared by many small actions: the opcode selects
 * which action runs on the two captured values.
 */
public final class SwitchTask implements Function0 {
    /**
     * Branch selector for invoke; being final, it stays fixed for the task's whole lifetime.
     */
    public final byte opcode;
    /**
     * First captured value; each branch casts it to its own type, for example KeyHandler for
     * opcode 0 or StreamController for opcodes 20, 27 and 28.
     */
    public final Object target;
    /**
     * Second captured value, received as the constructor's action parameter; branches use it as
     * input data, a callback or a state holder.
     */
    public final Object argument;

    /**
     * Parameter order is target, action, opcode; the action parameter is what ends up in the
     * argument field.
     */
    public SwitchTask(Object target,
                               Object action,
                               byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = action;
    }

    @Override
    public final Object invoke() {
        byte where = this.opcode;
        // Shared result returned by every branch that only performs a side effect.
        Unit obj = Unit.INSTANCE;
        Object arg = this.argument;
        Object base = this.target;
        // Any opcode outside 0..28, negative bytes included, reaches the default branch and must
        // carry a StreamController and a SessionEvent.
        switch (where) {
            case 0: {
                // This branch returns the handler's own result instead of Unit.
                return KeyHandler.handleKey((KeyHandler) this.target, (KeyEvent) arg);
            }
            // Compares fresh x and y readings with the last stored ones and, when either moved,
            // refreshes the screen bounds of the left and right slot nodes, redraws, and records
            // the readings for this pointer's slot.
            case 1: {
                SliderState st = (SliderState) base;
                ScaleHandler gh = (ScaleHandler) arg;
                ScrollAxisRange prevCurrent = st.xReading;
                ScrollAxisRange prevRotation = st.yReading;
                Float previousTouchX = st.lastX;
                // deltaX is 0 when there is no x reading or no stored x, so a first reading never
                // counts as movement; e.g. a reading of 12.5 after a stored 10.0 gives 2.5.
                float deltaX = prevCurrent != null && previousTouchX != null ? ((Number)prevCurrent.getValue().invoke()).floatValue() - previousTouchX.floatValue() : 0.0f;
                Float previousTouchY = st.lastY;
                float deltaY = prevRotation != null && previousTouchY != null ? ((Number)prevRotation.getValue().invoke()).floatValue() - previousTouchY.floatValue() : 0.0f;
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    int n = st.pointerId;
                    // gestureId is the slot index matched to this pointer and selects which slot's
                    // key receives the new readings below.
                    int gestureId = gh.findTouchSlot(n);
                    Slot currentSlot = (Slot)gh.slots().get(gh.leftSlot);
                    if (currentSlot != null) {
                        // An IllegalStateException from a bounds update is swallowed, so a failing
                        // node does not stop the other node, the redraw or the commit.
                        try {
                            NodeBounds nodeBounds = gh.leftBounds;
                            if (nodeBounds != null) {
                                nodeBounds.node.setBoundsInScreen(gh.boundsOf(currentSlot));
                            }
                        }
                        catch (IllegalStateException ex) {}
                    }
                    Slot rotationSlot = (Slot)gh.slots().get(gh.rightSlot);
                    if (rotationSlot != null) {
                        try {
                            NodeBounds nodeBounds2 = gh.rightBounds;
                            if (nodeBounds2 != null) {
                                nodeBounds2.node.setBoundsInScreen(gh.boundsOf(rotationSlot));
                            }
                        }
                        catch (IllegalStateException ex2) {}
                    }
                    // Redraws after both bound updates so the view reflects the new positions.
                    gh.view.invalidate();
                    Slot slot = (Slot)gh.slots().get(gestureId);
                    if (slot != null) {
                        SlotData slotData = slot.data;
                        if (slotData != null) {
                            Key key = slotData.key;
                            if (key != null) {
                                // Each axis is recorded only if its reading exists, and commit
                                // runs only when the slot exists, has data, and that data has a
                                // non-null key.
                                if (prevCurrent != null) {
                                    gh.xTracker.record(gestureId, prevCurrent);
                                }
                                if (prevRotation != null) {
                                    gh.yTracker.record(gestureId, prevRotation);
                                }
                                gh.commit(key);
                            }
                        }
                    }
                }
                // Stored readings are refreshed even when nothing moved, so the next call measures
                // its delta from the latest value.
                if (prevCurrent != null) {
                    st.lastX = (Float) prevCurrent.getValue().invoke();
                }
                if (prevRotation != null) {
                    st.lastY = (Float) prevRotation.getValue().invoke();
                }
                return obj;
            }
            // Replaces the holder's value with the result of calling the supplied function.
            case 2: {
                ((Holder)this.target).value = ((Function0)arg).invoke();
                return obj;
            }
            case 3: {
                ((Publisher)this.target).publish(arg);
                return obj;
            }
            case 4: {
                Measurer measurer = (Measurer)this.target;
                MeasureScope scope = (MeasureScope)arg;
                // Measures with the scope's node size and layout direction and keeps the result on
                // the measurer for later reads.
                measurer.result = measurer.policy.measure(scope.node.size(), scope.getLayoutDirection(), scope);
                return obj;
            }
            case 5: {
                Position desired = (Position)base;
                MutableState current = (MutableState)arg;
                // Writes the desired position only when x or y differs from the current one, so an
                // unchanged position causes no state write.
                if (!Anchor.sameX(desired.x, ((Position) current.getValue()).x) ||
                        !Checks.sameValue(desired.y, ((Position) current.getValue()).y)) {
                    current.setValue(desired);
                }
                return obj;
            }
            case 6: {
                Function0 previousTransactionRoot = (Function0)base;
                Snapshot snapshot = (Snapshot)arg;
                Page resolvedAlternative;
                // A non-null page from the optional function takes precedence; otherwise a
                // connection is built from the snapshot's packed value, but only when its settings
                // are enabled, else null is returned.
                if (previousTransactionRoot != null &&
                        (resolvedAlternative = ((Page) previousTransactionRoot.invoke())) != null) {
                    return resolvedAlternative;
                }
                if (snapshot.settings().enabled) {
                    return ConnectionFactory.create(0L, ConnectionFactory.toPacked(snapshot.value));
                }
                return null;
            }
            case 7: {
                Owner owner = (Owner)this.target;
                owner.listeners.add((Listener) arg);
                return obj;
            }
            // Finds the first group key or slot value that is the argument itself, or a Ref whose
            // owner is the argument, then returns the slots from that point plus the composer's
            // children together with the composer's scope.
            case 8: {
                Composition self = (Composition)this.target;
                ComposerState origin = self.composer;
                Object updateOrUnit = arg;
                SlotTable table = origin.table;
                SlotReader r = table.reader();
                Found found = null;
                // The reader is closed in finally even when the scan throws or stops early at a
                // match.
                try {
                    search:
                    for (int current = 0; current < table.size; current++) {
                        if (r.isGroup(current)) {
                            Object gk = r.get(current);
                            Ref groupRef = gk instanceof Ref ? (Ref) gk : null;
                            // A match on the group key records only the group index; its offset
                            // stays null.
                            if (gk == updateOrUnit || (groupRef != null ? groupRef.owner : null) == updateOrUnit) {
                                found = new Found(current, null);
                                break;
                            }
                        }
                        int[] groups = r.groups;
                        int anchor = SlotUtils.anchorOf(current, groups);
                        int end = current + 1;
                        // Slots of a group run up to the next group's anchor, or to the end of the data.
                        int slotCount = (end < r.size ? groups[end * 5 + 4] : r.dataEnd) - anchor;
                        // For example, a group anchored at 10 whose next group is anchored at 13
                        // has three slots, checked at offsets 0, 1 and 2.
                        for (int offset = 0; offset < slotCount; offset++) {
                            Object k2 = r.slotAt(current, offset);
                            Ref slotRef = k2 instanceof Ref ? (Ref) k2 : null;
                            if (k2 == updateOrUnit || (slotRef != null ? slotRef.owner : null) == updateOrUnit) {
                                found = new Found(current, offset);
                                // break search leaves both loops at the first slot match, so
                                // earlier matches always win.
                                break search;
                            }
                        }
                    }
                }
                finally {
                    r.close();
                }
                List list;
                if (found != null) {
                    int groupAnchor = found.index;
                    Integer n2 = found.offset;
                    // A second reader is opened for collection because the first one was closed
                    // after the scan.
                    SlotReader r2 = table.reader();
                    ArrayList collected;
                    try {
                        collected = Slots.collectRange(r2, groupAnchor, n2);
                    }
                    finally {
                        r2.close();
                    }
                    list = CollectionsKt.plus(collected, origin.childrenOf());
                } else {
                    // With no match the trace holds an empty list but still carries the composer's
                    // scope.
                    list = CollectionUtils.EMPTY;
                }
                return new CompositionTrace(list, origin.scope);
            }
            case 9: {
                Cache self = (Cache)this.target;
                // The key is produced by calling the function at each invoke, so the load always
                // uses the current key; the loaded value is passed through Throwables.unboxLong to
                // obtain a long.
                long lv = Throwables.unboxLong(self.load((CacheKey) ((Function0)arg).invoke()));
                return new LongResult(lv);
            }
            case 10: {
                Inbox inbox = (Inbox)this.target;
                inbox.dispatcher.accept((Message)arg);
                return obj;
            }
            case 11: {
                ((Holder)this.target).value = ((Source)arg).readValue();
                return obj;
            }
            case 12: {
                ((Holder)this.target).value = Codecs.decode((Input)arg, Defaults.DEFAULT);
                // Replaces the holder's value with one decoded from the input using
                // Defaults.DEFAULT.
                return obj;
            }
            case 13: {
                ((Modifiers)this.target).attach((LayoutNode)arg);
                return obj;
            }
            // Walks the node chain from its head, visits nodes whose kind set has bit 8, and
            // applies each matching modifier node's semantics to the configuration kept in the
            // holder.
            case 14: {
                Key keyNode = (Key)this.target;
                Holder holder = (Holder)arg;
                NodeChain chain = keyNode.helper;
                // When the tail's aggregate kind set lacks bit 8, the whole walk is skipped and
                // Unit is returned.
                if ((((LayoutNode)chain.tail).aggregateKindSet & 8) != 0) {
                    for (LayoutNode el = (ChainEnd)chain.head; el != null; el = el.child) {
                        if ((el.kindSet & 8) != 0) {
                            NodeStack stack = null;
                            LayoutNode child = el;
                            while (child != null) {
                                if (child instanceof ModifierNode) {
                                    ModifierNode pn = (ModifierNode)child;
                                    // needsMeasure starts a fresh configuration that clears
                                    // semantics and replaces the holder's value, so later nodes
                                    // write into the new one.
                                    if (pn.needsMeasure()) {
                                        SemanticsConfiguration changeSet = new SemanticsConfiguration();
                                        holder.value = changeSet;
                                        changeSet.setClearingSemantics(true);
                                    }
                                    // The cast requires the holder to already hold a
                                    // SemanticsConfiguration at this point; needsDraw then makes
                                    // it merge descendants.
                                    if (pn.needsDraw()) {
                                        ((SemanticsConfiguration) holder.value).setMergingSemanticsOfDescendants(true);
                                    }
                                    pn.apply((SemanticsPropertyReceiver) holder.value);
                                } else if ((child.kindSet & 8) != 0 && child instanceof DelegatingNode) {
                                    DelegatingNode dn = (DelegatingNode)child;
                                    // Delegates with bit 8 are counted: the first becomes the next
                                    // node to visit, and from the second on both that pending node
                                    // and each further delegate are pushed on a stack created
                                    // lazily with room for 16.
                                    int count = 0;
                                    for (LayoutNode delegate = dn.delegate; delegate != null; delegate = delegate.nextDelegate) {
                                        if ((delegate.kindSet & 8) != 0) {
                                            count++;
                                            if (count == 1) {
                                                child = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeStack(new LayoutNode[16]);
                                                }
                                                if (child != null) {
                                                    stack.add(child);
                                                    child = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate the walk continues with
                                    // it directly and skips the pop.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next node comes from the stack, and the inner loop
                                // ends once the popped value is null.
                                child = Coroutines.pop(stack);
                            }
                        }
                    }
                }
                return obj;
            }
            case 15: {
                Host host = (Host)this.target;
                Config cfg = (Config)arg;
                return new Binding(host, ContextDefaults.DEFAULT, cfg);
            }
            case 16: {
                Function0 continuation = (Function0)base;
                MutableState flagHolder = (MutableState)arg;
                // The flag is cleared before the continuation runs, so the continuation already
                // sees it as false.
                flagHolder.setValue(Boolean.FALSE);
                continuation.invoke();
                return obj;
            }
            case 17: {
                MainActivity mainActivity = (MainActivity)base;
                String url = (String)arg;
                // Launches a VIEW intent for the parsed URL; startActivity throws
                // ActivityNotFoundException when no activity can handle it.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return obj;
            }
            case 18: {
                ByteRecord byteRecord = (ByteRecord)base;
                Callback callback = (Callback)arg;
                // The callback fires only when the record's counter reads exactly zero.
                if (((Counter) byteRecord.counter).get() == 0) {
                    callback.onZero();
                }
                return obj;
            }
            case 19: {
                Table table = (Table)base;
                Sink sink = (Sink)arg;
                Object[] slots = table.slots;
                long[] ctrl = table.control;
                // Words are scanned from index 0 up to lastIndex, two below the array length, so
                // the final control word is never read; with fewer than two words there is nothing
                // to visit.
                int lastIndex = ctrl.length - 2;
                // Walks the control words eight bytes at a time and hands every occupied slot to the sink.
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long group = ctrl[index];
                        // Only words passing this mask test are scanned byte by byte; the others
                        // are skipped whole.
                        if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 at lastIndex; e.g.
                            // index 3 with lastIndex 3 gives ~0 >>> 31 = 1, so 8 - 1 = 7.
                            int count = 8 - (~(index - lastIndex) >>> 31);
                            for (int offset = 0; offset < count; offset++) {
                                // A low byte below 128 marks an occupied slot, found at word index
                                // times 8 plus byte position; e.g. word 2, byte 5 is slot 21.
                                if ((group & 0xFFL) < 128L) {
                                    sink.consume(slots[(index << 3) + offset]);
                                }
                                group >>= 8;
                            }
                            // A count below 8 only occurs at lastIndex, so the scan ends after
                            // that word.
                            if (count != 8) {
                                return obj;
                            }
                        }
                        // This stops the scan when the last word was skipped by the mask test.
                        if (index == lastIndex) {
                            return obj;
                        }
                        index++;
                    }
                }
                return obj;
            }
            case 20: {
                StreamController session = (StreamController)base;
                SessionActivity viewActivity = (SessionActivity)arg;
                // Starts a listing only when this session is still the activity's session, the
                // activity is in the foreground and not finishing, no password prompt is required,
                // and neither listing task exists.
                if (session == viewActivity.session && viewActivity.foreground && !viewActivity.finishing && !viewActivity.alwaysAskPassword && viewActivity.otherListingTask == null && viewActivity.listingTask == null) {
                    ValuePair targets = viewActivity.collectTargets();
                    List leftList = (List)targets.first;
                    List rightList = (List)targets.second;
                    SessionCallback eventHandler = new SessionCallback(viewActivity, (byte) 8);
                    SessionEventHandler connectionHandler = new SessionEventHandler(viewActivity, session, (byte) 1);
                    ListingJob task = new ListingJob(eventHandler);
                    // onDone is set before the runnable is handed to the executor, so the done
                    // handler is in place once the job runs.
                    task.onDone = connectionHandler;
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(leftList, rightList, task, (byte) 12);
                    task.executor.executeNow(dispatchRunnable);
                    // While otherListingTask stays non-null, the check above blocks another
                    // listing from starting.
                    viewActivity.otherListingTask = task;
                }
                return obj;
            }
            case 21: {
                SessionActivity sessionActivity = (SessionActivity)base;
                Uri uri = (Uri)arg;
                try {
                    // The stream is returned open, so the caller owns it and must close it; any
                    // throwable is rethrown unchanged through rethrow.
                    InputStream stream = sessionActivity.getContentResolver().openInputStream(uri);
                    return stream;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
            case 22: {
                SessionActivity viewActivity = (SessionActivity)base;
                RemoteSession session = (RemoteSession)arg;
                // Builds a single-choice dialog that lists each display as its name followed by
                // its size, e.g. Main (1920×1080).
                AlertDialog.Builder dialog = new AlertDialog.Builder(viewActivity).setTitle("Show display");
                ArrayList tp = session.displays;
                // Labels are built in display order, so each item's position matches the index
                // computed below.
                List labels = new ArrayList(CollectionUtil.collectionSizeOrDefault(tp));
                Iterator i = tp.iterator();
                while (i.hasNext()) {
                    Display display = (Display) i.next();
                    String name = display.name;
                    int width = display.width;
                    int height = display.height;
                    labels.add(new StringBuilder(name).append(" (").append(width).append("\u00d7").append(height).append(")").toString());
                }
                CharSequence[] items = (CharSequence[])labels.toArray(new String[0]);
                int current = 0;
                Iterator j = session.displays.iterator();
                // current ends as the position of the display whose id equals shownDisplayId, or -1
                // when none does, which leaves no item checked.
                while (true) {
                    if (!j.hasNext()) {
                        current = -1;
                        break;
                    } else if (((Display) j.next()).id == viewActivity.shownDisplayId) {
                        break;
                    } else {
                        current++;
                    }
                }
                // Shows the dialog at once, with the item found above checked, or none checked
                // when the index is -1.
                dialog.setSingleChoiceItems(items, current, new QualityClickListener(viewActivity, session, (byte) 1)).show();
                return obj;
            }
            case 23: {
                TcpConnection gate = (TcpConnection)base;
                byte[] bytes = (byte[])arg;
                // Data that arrives after the connection is closed, or while no handler is set, is
                // dropped.
                if (!gate.closed) {
                    Function1 handler = gate.onData;
                    if (handler != null) {
                        handler.invoke(bytes);
                    }
                }
                return obj;
            }
            case 24: {
                Context context = (Context)base;
                TextClassification result = (TextClassification)arg;
                CharSequence rawText = result.getText();
                // The request code is the hash of the text, or 0 when there is no text, so
                // requests with equal text share a request code.
                int requestCode = rawText != null ? rawText.hashCode() : 0;
                MiscUtils.sendIntent(PendingIntent.getActivity(context, requestCode, result.getIntent(), 201326592));
                return obj;
            }
            case 25: {
                SelectionManager manager = (SelectionManager)base;
                // The drag start is read as a packed long; half of its high 32 bits, taken as an
                // int, is the largest allowed shift below.
                long dragStart = ((Packed) ((MutableState) arg).getValue()).packed;
                PackedOffset selection = manager.getSelection();
                if (selection != null) {
                    long selectionPacked = selection.packed;
                    TextBuffer buffer = manager.getText();
                    if (buffer != null && buffer.text.length() != 0) {
                        SelectionMode modeValue = (SelectionMode)manager.mode.getValue();
                        // A null mode gives -1, which skips straight to the unspecified offset;
                        // branches 1 and 2 use the high half of the packed x position and branch 3
                        // the low half.
                        int cc = modeValue == null ? -1 : SelectionModeMap.BRANCH_OF_MODE[modeValue.ordinal()];
                        if (cc != -1) {
                            long range;
                            if (cc == 1 || cc == 2) {
                                long packedRange = manager.getPosition().x;
                                int anchorBase = Anchor.BASE;
                                range = packedRange >> 32;
                            } else if (cc == 3) {
                                long packedRange = manager.getPosition().x;
                                int anchorBase = Anchor.BASE;
                                range = packedRange & 0xffffffffL;
                            } else {
                                // Any other branch value is reported as unmatched before null is
                                // returned.
                                Errors.noWhenBranchMatched();
                                return null;
                            }
                            // For example, packed 0x0000000500000009 gives cursor 5 in branches 1
                            // and 2 and cursor 9 in branch 3.
                            int cursor = (int) range;
                            TextLayout layoutHolder = manager.layout;
                            if (layoutHolder != null) {
                                LayoutResult layout = layoutHolder.result();
                                if (layout != null) {
                                    TextLayout layoutHolder2 = manager.layout;
                                    if (layoutHolder2 != null) {
                                        TextBuffer buf = (TextBuffer)layoutHolder2.input.text;
                                        if (buf != null) {
                                            // The cursor is mapped into the transformed text and
                                            // clamped to 0..length, so an offset past the end
                                            // lands on the last position.
                                            int clampedCursor = RangesKt.coerceIn(manager.mapping.toTransformed(cursor), 0, buf.text.length());
                                            float cursorX = Float.intBitsToFloat((int) (layout.transform(selectionPacked) >> 32));
                                            Paragraph paragraph = layout.paragraph;
                                            LineMetrics lineMetrics = paragraph.lines;
                                            int lineIndex = lineMetrics.lineForOffset(clampedCursor);
                                            float minX = paragraph.left(lineIndex);
                                            float maxX = paragraph.right(lineIndex);
                                            // The x is clamped between the line's left and right
                                            // edges, using min and max so the clamp still works
                                            // when left exceeds right.
                                            float desiredX = RangesKt.coerceIn(cursorX, Math.min(minX, maxX), Math.max(minX, maxX));
                                            // The position is returned when there is no drag start
                                            // or the clamped x moved by at most half the stored
                                            // width; e.g. width 21 allows a shift of 10, because
                                            // the division is integer.
                                            if (Packed.isZero(dragStart, 0L) || !(Math.abs(cursorX - desiredX) > ((int) (dragStart >> 32)) / 2)) {
                                                float lineTop = lineMetrics.lineTop(lineIndex);
                                                // y is the vertical middle of the cursor's line;
                                                // e.g. top 40 and bottom 60 give 50.
                                                float lineCenterY = ((lineMetrics.lineBottom(lineIndex) - lineTop) / 2.0f) + lineTop;
                                                // x fills the high 32 bits and y the low 32 bits,
                                                // each stored as raw float bits.
                                                return new PackedOffset((long) Float.floatToRawIntBits(desiredX) << 32
                                                        | Float.floatToRawIntBits(lineCenterY) & 0xffffffffL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Unspecified offset
                return new PackedOffset(9205357640488583168L);
            }
            case 26: {
                CoroutineScope scope = (CoroutineScope)base;
                Function1 handler = (Function1)arg;
                // The handler is wrapped in a new Work and launched in the given scope instead of
                // being called here.
                CoroutineLauncher.launch(scope, null, new Work(handler, null, (byte) 7), 1);
                return obj;
            }
            case 27: {
                StreamController session = (StreamController)base;
                TransferProgress transfer = (TransferProgress)arg;
                Function1 eventSink = session.fileListener;
                // Transfer updates are dropped when no file listener is set.
                if (eventSink != null) {
                    eventSink.invoke(transfer);
                }
                return obj;
            }
            case 28: {
                StreamController frameSession = (StreamController)base;
                Function1 callback = (Function1)arg;
                // nanoTime is divided by 1000 before getLatestActivity is subtracted, and the
                // difference is divided by 1E06; e.g. a difference of 2,500,000 gives 2.5. The
                // delta is null while closing or without a control sender.
                Object delta = !frameSession.closing && frameSession.controlSender != null ? Double.valueOf((System.nanoTime() / 1000L - frameSession.getLatestActivity()) / 1E06) : null;
                // The callback and delta are wrapped together and handed to the session's
                // dispatcher rather than invoked directly.
                frameSession.dispatcher.invoke(new EventDispatcher(callback, delta, (byte) 0));
                return obj;
            }
            default: {
                StreamController session = (StreamController)base;
                SessionEvent event = (SessionEvent)arg;
                // Events are dropped when no info listener is set.
                Function1 handler = session.infoListener;
                if (handler != null) {
                    handler.invoke(event);
                }
                return obj;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at runtime and the original throwable propagates
        // unchanged; the method always throws, and the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
