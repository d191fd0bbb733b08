/*
 * Runnable that picks one job by its kind byte and casts target to the type that job needs, so a
 * kind paired with the wrong target throws ClassCastException. The jobs are: a video decode loop,
 * a long-press gesture, batched keyboard commands, a TCP connect with address fallback, showing
 * the soft input, process pause and stop dispatch, emoji font loading, an audio decode-and-play
 * loop, content-capture and semantics checks, and, for unmatched kinds, a UDP receive loop. The
 * decode and receive loops run until a flag on the target changes or the thread is interrupted.
 * Results go back through executeNow, listeners or fields on the target.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.Trace;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.SessionActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher2 implements Runnable {
    /**
     * Kinds 0 to 15 select named cases in run; any other value runs the UDP receive loop.
     */
    public final byte kind;
    public final Object target;

    public TaskDispatcher2(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 15 loop. While the decoder is accepting, it pops a frame, lowers the queued byte total,
     * and decodes the frame outside the lock. When the queue is empty, it waits on frameSignal.
     */
    private final void drainDecoderQueue() {
        final VideoDecoder decoder = (VideoDecoder) this.target;
        while (decoder.accepting) {
            final FrameQueue frameQueue = decoder.frameQueue;
            OutgoingFrame frame;
            // The lock covers only the pop and the total update, so it is not held while
            // decodeFrame runs.
            synchronized (frameQueue) {
                final ArrayDeque tracker = frameQueue.tracker;
                frame = (OutgoingFrame) (tracker.isEmpty() ? null : tracker.removeFirst());
                if (frame != null) {
                    // take the frame's header and payload bytes off the queued total
                    final int queued = frameQueue.index;
                    // A 20-byte payload with parameter sets of 10 and 6 bytes lowers index by 36.
                    final int headerLength = frame.payload.length;
                    final ArrayList payloads = frame.parameterSets;
                    final int size = payloads.size();
                    int payloadLength = 0;
                    int i = 0;
                    while (i < size) {
                        final Object payload = payloads.get(i);
                        i++;
                        payloadLength += ((byte[]) payload).length;
                    }
                    frameQueue.index = queued - (headerLength + payloadLength);
                }
            }
            if (frame != null) {
                try {
                    decoder.decodeFrame(frame);
                    continue;
                }
                catch (final Exception ex) {
                    final String message = "decoder: " + ex;
                    final Logger logger = LoggerHolder.logger;
                    if (logger != null) {
                        logger.log("ERROR ".concat(message));
                    }
                    decoder.releaseCodec();
                    decoder.resetPending = true;
                    decoder.sequence.delegate = null;
                    final Function0 stallListener = decoder.stallListener;
                    if (stallListener != null) {
                        stallListener.invoke();
                    }
                    continue;
                }
            }
            try {
                // The acquire result is ignored, so accepting is rechecked at least every 100 ms
                // even without a signal.
                decoder.frameSignal.tryAcquire(100L, TimeUnit.MILLISECONDS);
            }
            catch (final InterruptedException ex2) {
                break;
            }
        }
        // Reached both when accepting clears and after an interrupt, so the codec is released on
        // every exit.
        decoder.releaseCodec();
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        switch (kind) {
            case 15: {
                this.drainDecoderQueue();
                return;
            }
            case 14: {
                // Kind 14 long-press: acts only when the pointer has not moved and exactly one
                // pointer was down.
                final GestureView gestureView2 = (GestureView) this.target;
                final boolean moved = gestureView2.moved;
                final SessionActivity session = gestureView2.session;
                if (!moved && gestureView2.maxPointerCount == 1) {
                    gestureView2.performHapticFeedback(0);
                    if (session.isTrackpadMode()) {
                        gestureView2.longPressed = true;
                        // Trackpad mode sends only a pointer-down with arguments (0, 1) and
                        // records the long press.
                        session.sendPointerDown(0, 1);
                        return;
                    }
                    session.sendPointerDown(1, 1);
                    session.sendPointerUp(1, 1);
                    // Setting 99 makes later single-pointer checks on this gesture fail.
                    gestureView2.maxPointerCount = 99;
                }
                return;
            }
            case 13: {
                // Kind 13 applies queued keyboard commands through the record's input manager and
                // settings delegate.
                final FocusTask focusTask = (FocusTask) this.target;
                final ByteRecord record = focusTask.record;
                focusTask.pending = null;
                final KeyboardState state = focusTask.state;
                final View view = focusTask.view;
                // If another view in the window holds focus and is a text editor, the queue is
                // flushed without applying any command.
                if (!view.isFocused()) {
                    final View focus = view.getRootView().findFocus();
                    if (focus != null && focus.onCheckIsTextEditor()) {
                        state.flush();
                        return;
                    }
                }
                final Object[] actions = state.actions;
                final int count = state.count;
                Object restart = null;
                Boolean showKeyboard = null;
                // Commands are replayed in order. Ordinals 0 and 1 set both restart and
                // showKeyboard to true or false. Ordinals 2 and 3 set showKeyboard by whether the
                // command is ShowKeyboard, unless restart is already false. Any other ordinal
                // aborts. For example, [ordinal 1, ShowKeyboard] leaves both values false: hide,
                // then restart input.
                for (int i = 0; i < count; ++i) {
                    final InputCommand command = (InputCommand) actions[i];
                    final int ordinal = command.ordinal();
                    if (ordinal == 0) {
                        showKeyboard = Boolean.TRUE;
                        restart = showKeyboard;
                    }
                    else if (ordinal == 1) {
                        showKeyboard = Boolean.FALSE;
                        restart = showKeyboard;
                    }
                    else if (ordinal == 2 || ordinal == 3) {
                        if (!Checks.areEqual(restart, Boolean.FALSE)) {
                            showKeyboard = command == InputCommand.ShowKeyboard;
                        }
                    }
                    else {
                        Failures.noWhenBranchMatched();
                        return;
                    }
                }
                // A true restart is applied before the visibility change and a false restart after
                // it.
                state.flush();
                if (Checks.areEqual(restart, Boolean.TRUE)) {
                    ((InputMethodManager) ((Lazy) record.inputManager).getValue()).restartInput((View) record.view);
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((TypedHolder) ((SettingsStore) record.settings).delegate).requestFocusSafely();
                    }
                    else {
                        ((TypedHolder) ((SettingsStore) record.settings).delegate).hideKeyboard();
                    }
                }
                if (Checks.areEqual(restart, Boolean.FALSE)) {
                    ((InputMethodManager) ((Lazy) record.inputManager).getValue()).restartInput((View) record.view);
                }
                return;
            }
            case 12: {
                // Kind 12 resolves the host and tries each address with a 12-second connect
                // timeout. The first socket that connects goes to DispatchRunnable through the
                // holder's executeNow.
                final TcpConnection resolveTask = (TcpConnection) this.target;
                final TypedHolder holder = resolveTask.dispatcher;
                try {
                    Object[] byName = InetAddress.getAllByName(resolveTask.host);
                    final AddressComparator comparator = new AddressComparator((byte) 11);
                    if (byName.length != 0) {
                        // Addresses are sorted only when there are two or more, on a copy of the
                        // resolved array.
                        byName = Arrays.copyOf(byName, byName.length);
                        if (byName.length > 1) {
                            Arrays.sort(byName, comparator);
                        }
                    }
                    final List list = Arrays.asList(byName);
                    Exception lastError = null;
                    for (final InetAddress address : (List<InetAddress>) list) {
                        final Socket socket = new Socket();
                        try {
                            socket.connect(new InetSocketAddress(address, resolveTask.port), 12000);
                            socket.setTcpNoDelay(true);
                            socket.setKeepAlive(true);
                            // Send and receive buffers are 4,194,304 bytes (4 MiB) each.
                            socket.setSendBufferSize(4194304);
                            socket.setReceiveBufferSize(4194304);
                            holder.executeNow(new DispatchRunnable(resolveTask, socket, address, (byte) 13));
                            return;
                        }
                        catch (final Exception ex) {
                            // The failed socket is closed before the next address is tried; an
                            // error while closing is ignored so it does not replace the connect
                            // error.
                            try {
                                socket.close();
                            }
                            catch (final Exception ignored) {}
                            lastError = ex;
                        }
                    }
                    // If no connect attempt failed, as with an empty address list, an
                    // UnknownHostException is reported instead.
                    if (lastError == null) {
                        lastError = new UnknownHostException();
                    }
                    final String message = Errors.stringify(lastError);
                    holder.executeNow(new ConnectionErrorTask(resolveTask, message, (byte) 2));
                    return;
                }
                catch (final Exception ex) {
                    final String message = Errors.stringify(ex);
                    holder.executeNow(new ConnectionErrorTask(resolveTask, message, (byte) 3));
                }
                return;
            }
            case 11: {
                final View view2 = (View) this.target;
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
                return;
            }
            case 10: {
                FrameTicker.tick((FrameTicker) this.target);
                return;
            }
            case 9: {
                // Kind 9 reads the counters at run time. ON_PAUSE is sent only if no activity is
                // resumed, then ON_STOP only if none is started and a pause has been sent.
                final ProcessLifecycleOwner processLifecycleOwner2 = (ProcessLifecycleOwner) this.target;
                final LifecycleRegistry registry = processLifecycleOwner2.registry;
                if (processLifecycleOwner2.resumedCounter == 0) {
                    processLifecycleOwner2.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner2.startedCounter == 0 && processLifecycleOwner2.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner2.stopSent = true;
                }
                return;
            }
            case 8: {
                // Kind 8 loads an emoji font, builds its metadata and reports it to the listener,
                // or reports the failure. finish() runs on both paths.
                final FontLoader fontLoader2 = (FontLoader) this.target;
                final Object lock2 = fontLoader2.lock;
                synchronized (lock2) {
                    // A listener cleared before loading starts skips all work.
                    if (fontLoader2.listener == null) {
                        return;
                    }
                }
                try {
                    final FontInfo font = fontLoader2.fetchFont();
                    final int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        final Object lock3 = fontLoader2.lock;
                        synchronized (lock3) {}
                    }
                    if (resultCode != 0) {
                        // Any nonzero fetch result becomes a RuntimeException that reaches
                        // onFailed.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    final EmojiMetadata metadata;
                    try {
                        final int traceLevel = TraceSupport.level;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context context = fontLoader2.context;
                        final FontInfo[] fonts = new FontInfo[]{font};
                        final TypefaceImpl impl = TypefaceSupport.impl;
                        FontUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                        final Typeface typeface;
                        try {
                            typeface = TypefaceSupport.impl.createFromFontInfo(context, fonts);
                        }
                        finally {
                            Trace.endSection();
                        }
                        // The font file is memory-mapped. A null buffer or typeface throws, which
                        // ends in the failure callback.
                        final MappedByteBuffer buffer = FontUtils.mapFont(fontLoader2.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                        }
                        finally {
                            Trace.endSection();
                        }
                    }
                    finally {
                        Trace.endSection();
                    }
                    // The listener is read again under the lock, so one cleared during loading
                    // receives no callback.
                    synchronized (fontLoader2.lock) {
                        final LoggerHolder listener = fontLoader2.listener;
                        if (listener != null) {
                            listener.onLoaded(metadata);
                        }
                    }
                    fontLoader2.finish();
                    return;
                }
                catch (final Throwable t) {
                    synchronized (fontLoader2.lock) {
                        final LoggerHolder listener = fontLoader2.listener;
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                    fontLoader2.finish();
                }
                return;
            }
            case 7: {
                ViewPoster.runQueued((ViewPoster) this.target);
                return;
            }
            case 6: {
                final DrawScheduler drawScheduler = (DrawScheduler) this.target;
                final Runnable pending = drawScheduler.pending;
                if (pending != null) {
                    pending.run();
                    // The pending action is cleared only after it returns.
                    drawScheduler.pending = null;
                }
                return;
            }
            case 5: {
                ActivityHelper.refresh((MainActivity) this.target);
                return;
            }
            case 4: {
                // Kind 4 audio loop. It prepares the codec and track, then polls encoded chunks
                // while the player is active, decodes them and writes PCM to the AudioTrack.
                final AudioPlayer pendingFrames2 = (AudioPlayer) this.target;
                try {
                    pendingFrames2.prepare();
                }
                catch (final Exception ex3) {
                    final String message = "audio: " + ex3;
                    final Logger logger = LoggerHolder.logger;
                    if (logger != null) {
                        logger.log("ERROR ".concat(message));
                    }
                    // If prepare fails, the task ends after logging and no cleanup runs.
                    return;
                }
                final MediaCodec codec = pendingFrames2.codec;
                final AudioTrack track = pendingFrames2.track;
                final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                long presentationTime = 0L;
                decodeLoop:
                while (pendingFrames2.active) {
                    final byte[] chunk;
                    try {
                        chunk = (byte[]) pendingFrames2.queue.poll(100L, TimeUnit.MILLISECONDS);
                    }
                    catch (final InterruptedException ex4) {
                        break;
                    }
                    if (chunk == null) {
                        continue;
                    }
                    try {
                        // Waits up to 10,000 µs for an input buffer. If none is free, this chunk
                        // is dropped but output is still drained.
                        final int dequeueInputBuffer = codec.dequeueInputBuffer(10000L);
                        if (dequeueInputBuffer >= 0) {
                            final ByteBuffer inputBuffer = codec.getInputBuffer(dequeueInputBuffer);
                            ((Buffer) inputBuffer).clear();
                            inputBuffer.put(chunk);
                            final int length = chunk.length;
                            codec.queueInputBuffer(dequeueInputBuffer, 0, length, presentationTime, 0);
                            // Presentation time advances 20,000 µs per queued chunk, whatever the
                            // chunk's length.
                            presentationTime += 20000L;
                        }
                        while (true) {
                            // A zero timeout drains only what is ready. Any negative index,
                            // including format-change notices, returns to polling for the next
                            // chunk.
                            final int dequeueOutputBuffer = codec.dequeueOutputBuffer(bufferInfo, 0L);
                            if (dequeueOutputBuffer < 0) {
                                continue decodeLoop;
                            }
                            final ByteBuffer outputBuffer = codec.getOutputBuffer(dequeueOutputBuffer);
                            final int size = bufferInfo.size;
                            // PCM is copied out so the codec buffer can be released before the
                            // track write.
                            final byte[] pcm = new byte[size];
                            outputBuffer.get(pcm);
                            codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                            // When muted, output is still drained and released but never written.
                            if (!pendingFrames2.muted) {
                                // Frames written minus the playback head gives the frames still
                                // queued. Written 20,000 and head 10,000 leave 10,000, which is
                                // over 9,600, so this chunk is skipped.
                                final long buffered = pendingFrames2.written - track.getPlaybackHeadPosition();
                                // skip output while playback is too far behind
                                if (pendingFrames2.playing && buffered > 9600L) {
                                    continue;
                                }
                                // Mode 1 is AudioTrack.WRITE_NON_BLOCKING, so fewer than size
                                // bytes may be accepted; the remainder is not retried.
                                final int write = track.write(pcm, 0, size, 1);
                                if (write > 0) {
                                    // Counts 4-byte units: 3,840 bytes adds 960.
                                    pendingFrames2.written += (long) (write / 4);
                                }
                                // play() starts once 1,920 units have been written, so the track
                                // already holds data when playback begins.
                                if (!pendingFrames2.playing && pendingFrames2.written >= 1920L) {
                                    track.play();
                                    pendingFrames2.playing = true;
                                    final Logger logger = LoggerHolder.logger;
                                    if (logger != null) {
                                        logger.log("audio playing");
                                    }
                                }
                            }
                        }
                    }
                    catch (final Exception ex) {
                        final String message = "audio: " + ex;
                        final Logger logger = LoggerHolder.logger;
                        if (logger != null) {
                            logger.log("ERROR ".concat(message));
                        }
                    }
                }
                // Each cleanup step has its own try, so a failure in the codec cleanup does not
                // keep the track from being stopped and released.
                try {
                    codec.stop();
                    codec.release();
                }
                catch (final Exception ex5) {}
                try {
                    track.stop();
                    track.release();
                }
                catch (final Exception ex6) {}
                return;
            }
            case 3: {
                final ActionModeHolder actionModeHolder = (ActionModeHolder) this.target;
                final ActionMode actionMode = actionModeHolder.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            }
            case 2: {
                // Kind 2 runs only when there are changes. It lays out, reports disappeared ids,
                // sends appear events from the semantics root, dispatches the current ids, resets
                // and clears updating.
                final ContentCapture contentCapture = (ContentCapture) this.target;
                final boolean hasChanges = contentCapture.hasChanges();
                final ComposeHostView owner = contentCapture.owner;
                if (hasChanges) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        owner.measureAndLayout(true);
                        final ChangeSet changes = contentCapture.changes;
                        final int[] elements = changes.elements;
                        final long[] bits = changes.bits;
                        final int lastGroup = bits.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            // walk the occupied slots of the set and report ids missing from the current ids as disappeared
                            while (true) {
                                long word = bits[group];
                                // Each long holds eight one-byte slot markers. A byte counts as
                                // free when its high bit is set and its low bit is clear. The test
                                // skips a word whose eight bytes are all free, such as all 0x80.
                                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Gives 8 for every group before lastGroup and 7 for lastGroup
                                    // itself. With group equal to lastGroup, ~0 >>> 31 is 1.
                                    final int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A low byte below 128 has its high bit clear, marking an
                                        // occupied slot. The word shifts right 8 bits per slot,
                                        // and the slot's element is at group*8 + slot.
                                        if ((0xFFL & word) < 128L) {
                                            final int id = elements[(group << 3) + slot];
                                            if (!contentCapture.currentIds().contains(id)) {
                                                contentCapture.events.add(new AppearEvent(id, contentCapture.timestamp, EventType.VIEW_DISAPPEAR, null));
                                                // The dispatcher is signalled once for each
                                                // disappeared id.
                                                contentCapture.dispatcher.send(Unit.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            contentCapture.sendAppear(owner.getSemanticsOwner().root(), contentCapture.lastIds);
                        }
                        finally {
                            Trace.endSection();
                        }
                        contentCapture.dispatchIds(contentCapture.currentIds());
                        contentCapture.reset();
                        contentCapture.updating = false;
                    }
                    finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 1: {
                // Kind 1 lays out and then checks semantics, each in its own trace section closed
                // in finally.
                final SemanticsHolder semanticsHolder = (SemanticsHolder) this.target;
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    semanticsHolder.owner.measureAndLayout(true);
                }
                finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    semanticsHolder.checkSemantics();
                }
                finally {
                    Trace.endSection();
                }
                // Cleared only when both steps return; if either throws, pendingSemantics stays
                // set.
                semanticsHolder.pendingSemantics = false;
                return;
            }
            case 0: {
                ((Flusher) this.target).flush();
                return;
            }
            default: {
                // Default kind: a UDP receive loop that reuses one 2,048-byte array for every
                // packet until stopped is set.
                final MediaStream udpReceiver = (MediaStream) this.target;
                final byte[] array3 = new byte[2048];
                while (!udpReceiver.stopped) {
                    final DatagramPacket datagramPacket = new DatagramPacket(array3, 2048);
                    try {
                        udpReceiver.socket.receive(datagramPacket);
                    }
                    catch (final Exception ex7) {
                        // A receive error ends the loop only once stopped is set; otherwise the
                        // receive is retried.
                        if (udpReceiver.stopped) {
                            return;
                        }
                        continue;
                    }
                    // Only the received length is copied, because the shared array is overwritten
                    // by the next packet.
                    final byte[] copy = Arrays.copyOf(array3, datagramPacket.getLength());
                    udpReceiver.holder.executeNow(new EventDispatcher(udpReceiver, copy, (byte) 13));
                }
                return;
            }
        }
    }
}
