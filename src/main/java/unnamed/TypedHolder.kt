/*
 * Wraps one value whose concrete type is picked by the constructor and a kind byte, and exposes
 * many small operations that each cast that value to the type they need: a path-node list, a
 * Region, a Parcel, a View, a Magnifier, a canvas context, a scheduled executor, an OutputStream,
 * a depth-sorted node set, or a subscription manager. A call that expects a type other than the
 * one held fails with ClassCastException, so callers must pair each holder with the methods meant
 * for its value. The OutputStream methods form an ASN.1 BER-style encoder: writeTaggedVarInt
 * writes identifier octets, writeVarInt the length and writeByteArrayField the content, while the
 * companion size helpers compute the same byte counts without writing. The class also serves as a
 * popup positioner, flow, metadata loader and profile-install listener, all driven by the same
 * held value.
 */
package unnamed

import android.content.Context
import android.graphics.Region
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Magnifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import org.bouncycastle.crypto.modes.ChaCha20Poly1305
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter

/**
 * kind never changes and, in this file, only toString reads it; value is mutable, and runAndWatch
 * replaces it when it promotes a single-channel manager.
 */
class TypedHolder private constructor(val kind: Byte, var value: Any?) :
    PopupPositioner, ValueFlow, MetadataLoader, DiagnosticListener, InstallResultListener {

    /**
     * Fills value from initialValue, so the starting object depends only on the kind byte.
     */
    constructor(kind: Byte) : this(kind, initialValue(kind))

    /**
     * Public way to wrap an already built value; the argument order is the reverse of the private
     * primary constructor.
     */
    constructor(value: Any?, kind: Byte) : this(kind, value)

    /**
     * Uses kind 26; the executor's first queued job is an ExecutorStarter that holds this holder,
     * so it runs before any task scheduled later.
     */
    constructor(threadName: String) : this(26.toByte(), stringExecutor(threadName)) {
        (value as ScheduledThreadPoolExecutor).execute(ExecutorStarter(this))
    }

    /**
     * The flag is never read; value starts null, so every method that casts value to a non-null
     * type throws until value is assigned.
     */
    constructor(kind: Byte, empty: Boolean) : this(kind, null)

    /**
     * Uses kind 28 and stores a LongList built from a copy of the array.
     */
    constructor(values: LongArray?) : this(28.toByte(), longBuffer(values))

    /**
     * Keeps the application context rather than the given one, so a short-lived context such as an
     * Activity is not retained.
     */
    constructor(context: Context) : this(10.toByte(), context.applicationContext)

    companion object {
        // Kinds 15, 16, 18, 20 and 25 get dedicated objects and every other kind gets an empty
        // DepthSortedSet; a kind-15 store is entered at once unless it is already disposed, and a
        // second entry is reported through CompositionErrors.fail.
        private fun initialValue(kind: Byte): Any {
            return when (kind.toInt()) {
                15 -> {
                    val store = ManagedValuesStore()
                    if (!store.isDisposed) {
                        if (store.isEntered) {
                            CompositionErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        }
                        store.enter()
                        store.isEntered = true
                    }
                    store
                }
                16 -> {
                    HashMap<Any, Any>()
                    // Kind 16 holds a CopyOnWriteArrayList, which can be iterated while other
                    // threads add to it.
                    CopyOnWriteArrayList<Any?>()
                }
                // The path-node methods cast value to ArrayList, so they work on this kind or on
                // any holder given a list.
                18 -> ArrayList<Any?>(32)
                20 -> LongSparseMap()
                25 -> Region()
                else -> DepthSortedSet(NodeOrdering.comparator)
            }
        }

        // One core thread; remove-on-cancel makes a cancelled delayed or periodic task leave the
        // queue right away instead of staying there until its delay ends.
        private fun stringExecutor(threadName: String): Any {
            val executor = ScheduledThreadPoolExecutor(1, NamedThreadFactory(threadName, 1.toByte()))
            executor.setRemoveOnCancelPolicy(true)
            return executor
        }

        // A null array gives an empty LongList; otherwise the values are appended to a fresh list
        // of matching capacity using an insert-at-index routine whose index is the current size.
        private fun longBuffer(values: LongArray?): Any {
            if (values == null) {
                return LongList()
            }
            // Copies the input so later changes to the caller's array cannot reach the list.
            val copy = Arrays.copyOf(values, values.size)
            val list = LongList(copy.size)
            val start = list.size
            // Range check on the insertion index; it cannot be negative here because it is the
            // size of a new list.
            if (start < 0) {
                Checks.throwOutOfRange("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                var content = list.content
                if (content.size < required) {
                    // Growth is max(required, 1.5 × capacity): capacity 4 needing 10 grows to 10,
                    // and capacity 4 needing 5 grows to 6.
                    content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    list.content = content
                }
                val currentSize = list.size
                // For an append, start equals size, so no tail shift happens; the shift only moves
                // existing elements right on a mid-list insert.
                if (start != currentSize) {
                    ArrayUtils.copyInto(copy.size + start, start, currentSize, content, content)
                }
                ArrayUtils.copyInto(start, 0, copy.size, copy, content)
                list.size += copy.size
            }
            return list
        }

        @JvmStatic
        fun runSafely(task: Producer) {
            try {
                task.invoke()
            } catch (e: Throwable) {
                val message = "queue: " + e
                val logger = LoggerHolder.logger
                logger?.log("ERROR ".plus(message))
            }
        }

        @JvmStatic
        fun schedulePrefetch(holder: TypedHolder, index: Int): PrefetchHandle {
            val state = holder.value as ListState
            val snapshot = Snapshots.current()
            val observer: ReadObserver? = if (snapshot != null) Snapshots.readObserver(snapshot) else null
            // Reads layout info with the read observer suspended, so this call does not register a
            // dependency on it; the finally block restores the observer even if the read throws.
            val previous = Snapshots.enterWithoutObserver(snapshot)
            val layoutInfo: LayoutInfo
            try {
                layoutInfo = state.layoutInfoState.value as LayoutInfo
            } finally {
                Snapshots.exitWithoutObserver(snapshot, previous, observer)
            }
            val prefetchState = state.prefetchState
            val constraints = layoutInfo.constraints
            val highPriority = state.highPriority
            val data = PrefetchData(index, layoutInfo)
            val scheduler = prefetchState.scheduler
            if (scheduler != null) {
                val context = prefetchState.context
                val executor = scheduler.executor as PrefetchExecutor
                val isHandlerExecutor = executor is HandlerExecutor
                val request = PrefetchRequest(scheduler, index, context, data)
                request.constraints = ConstraintsValue(constraints)
                if (isHandlerExecutor) {
                    if (highPriority) {
                        val handlerExecutor = executor as HandlerExecutor
                        handlerExecutor.tasks.add(PrioritizedTask(1, request))
                        // The posted flag keeps the handler executor from being posted twice while
                        // its task list is still pending.
                        if (!handlerExecutor.posted) {
                            handlerExecutor.posted = true
                            handlerExecutor.handler.post(handlerExecutor)
                        }
                    } else {
                        val handlerExecutor = executor as HandlerExecutor
                        handlerExecutor.tasks.add(PrioritizedTask(0, request))
                        if (!handlerExecutor.posted) {
                            handlerExecutor.posted = true
                            handlerExecutor.handler.post(handlerExecutor)
                        }
                    }
                } else {
                    executor.submit(request)
                }
                // Records the scheduled index as a trace counter before returning the request as
                // its handle.
                Tracing.counter("compose:lazy:schedule_prefetch:index", index)
                return request
            }
            return Defaults.emptyPrefetchHandle
        }

        // Bit 4 of the mask means the associated data was left at its default (none).
        @JvmStatic
        fun encryptChaCha20(holder: TypedHolder, nonce: ByteArray, plaintext: ByteArray, associatedData: ByteArray?, mask: Int): ByteArray {
            val aad = if ((mask and 4) != 0) null else associatedData
            val length = plaintext.size
            val cipher = ChaCha20Poly1305()
            // The key is the held byte array; a 128-bit MAC gives a 16-byte Poly1305 tag, and
            // BouncyCastle requires a 32-byte key and a 12-byte nonce here.
            cipher.init(true, AEADParameters(KeyParameter(holder.value as ByteArray), 128, nonce, aad))
            // Ciphertext is as long as the plaintext plus the 16-byte tag.
            val output = ByteArray(length + 16)
            // processBytes returns how many bytes it wrote, and doFinal writes the rest plus the
            // tag from that offset.
            cipher.doFinal(output, cipher.processBytes(plaintext, 0, length, output, 0))
            return output
        }

        @JvmStatic
        fun lengthFieldSize(length: Int): Int {
            if (length < 128) {
                return 1
            }
            var remaining = length
            var count = 2
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    return count
                }
                count++
            }
        }

        @JvmStatic
        fun encodedSize(contentLength: Int, withTag: Boolean): Int {
            return lengthFieldSize(contentLength) + (if (withTag) 1 else 0) + contentLength
        }

        @JvmStatic
        fun tagFieldSize(tagNumber: Int): Int {
            if (tagNumber < 31) {
                return 1
            }
            var remaining = tagNumber
            var count = 2
            while (true) {
                remaining = remaining ushr 7
                if (remaining == 0) {
                    return count
                }
                count++
            }
        }
    }

    /**
     * Each add method appends one node; list order is the order the path is drawn, so calls must
     * come in drawing order.
     */
    fun addQuadTo(x: Float, y: Float) {
        (value as ArrayList<Any?>).add(QuadToNode(x, y))
    }

    fun addCubicTo(x: Float, y: Float) {
        (value as ArrayList<Any?>).add(CubicToNode(x, y))
    }

    fun addRelativeQuadTo(x: Float, y: Float) {
        (value as ArrayList<Any?>).add(RelativeQuadToNode(x, y))
    }

    /**
     * Input shorter than the 16-byte tag returns null without decrypting. The associated data must
     * match what was used at encryption. Any exception, including a failed tag check or a bad key
     * or nonce, also returns null, so callers cannot tell the causes apart.
     */
    fun decryptChaCha20(nonce: ByteArray?, input: ByteArray?, associatedData: ByteArray?, offset: Int, length: Int): ByteArray? {
        if (length >= 16) {
            try {
                val cipher = ChaCha20Poly1305()
                cipher.init(false, AEADParameters(KeyParameter(value as ByteArray), 128, nonce, associatedData))
                val output = ByteArray(length - 16)
                cipher.doFinal(output, cipher.processBytes(input, offset, length, output, 0))
                return output
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Builds one PointerChange per pointer in the batch and keys it by pointer id. The previous
     * uptime, position and down state come from the state map held in value. A pointer with no
     * stored state reuses its current uptime and position and counts as previously up. After each
     * pointer, the map keeps it only while it is down, so a later press starts with no history.
     */
    fun remapRecords(batch: EventRecord, converter: PositionMapper): EventRecord {
        val previous = value as LongSparseMap
        val pointers = batch.pointers as ArrayList<PointerInputEventData>
        val changes = LongSparseMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val pointer = pointers[i]
            val id = pointer.id
            val keys = previous.keys
            // previous keeps its keys sorted so that a binary search finds the id; a negative
            // index means the id is absent.
            val index = Lookup.binarySearch(previous.size, id, keys)
            var stored: Any? = null
            if (index >= 0) {
                stored = previous.values[index]
            }
            // A DELETED sentinel marks a removed entry and is treated the same as a missing one.
            if (index < 0 || stored === Sentinels.DELETED) {
                stored = null
            }
            val last = stored as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (last == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                // States are stored in screen coordinates and converted to local ones when read,
                // so the change stays right even if the local frame moved between events.
                previousPosition = converter.screenToLocal(last.position)
            }
            val pointerId = pointer.id
            val key = pointerId
            changes.put(key, PointerChange(key, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousUptime, previousPosition, previousDown, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalEventPosition, pointer.activeHover))
            val isDown = pointer.down
            if (isDown) {
                // Stores positionOnScreen, not the local position, to match the conversion done
                // above on the next batch.
                previous.put(id, PointerState(pointer.uptime, pointer.positionOnScreen, isDown))
            } else {
                previous.remove(id)
            }
        }
        return EventRecord(changes, batch, 12.toByte())
    }

    fun addConicTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        (value as ArrayList<Any?>).add(ConicToNode(x1, y1, x2, y2))
    }

    /**
     * Only attached nodes may be removed; returns whether the set held the node. Lookups follow
     * the TreeSet comparator, so a node's ordering key must not change while it is in the set.
     */
    fun removeNode(node: DepthNode): Boolean {
        if (!node.isAttached()) {
            LayoutErrors.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as DepthSortedSet).remove(node)
    }

    /**
     * Fails if the manager was disposed (value null). When a single-channel manager is asked about
     * a second, different channel, it is first promoted to a multi-channel manager. block then
     * runs inside a nested global snapshot whose read observer belongs to the manager for channel,
     * between begin and finish, and its result is returned.
     */
    fun runAndWatch(channel: WatchChannel, block: Producer): Any? {
        if (value as SubscriptionManager? == null) {
            ManagerErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        var manager = value as SubscriptionManager
        if (manager is SingleChannelManager) {
            val single = manager
            val current = single.channel
            if (current != null && current != channel) {
                val multi = MultiChannelManager()
                val currentChannel = single.channel
                if (currentChannel == null) {
                    ManagerErrors.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val subscriptions = single.subscriptions
                val pending = multi.pending
                if (subscriptions == null) {
                    val subscription = single.subscription
                    pending.add(ChannelSubscription(subscription, currentChannel))
                } else {
                    val elements = subscriptions.elements
                    val metadata = subscriptions.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        // Scan each 8-slot metadata group and copy every occupied slot.
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7) and word and 0x8080808080808080uL.toLong() != -9187201950435737472L) {
                                // Every group before the last yields 8 slots; for the last group
                                // the expression yields 7. For example, group 0 with lastGroup 0
                                // gives 7, after which the loop ends.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A slot byte below 128, with the high bit clear, marks an
                                    // occupied slot; word moves right 8 bits per slot.
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        pending.add(ChannelSubscription(element, currentChannel))
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The multi manager is finished and the single one cleared before value is
                // swapped, so later calls see only the promoted manager.
                multi.finish()
                single.clear()
                value = multi
            }
        }
        manager = value as SubscriptionManager
        val observer = manager.observerFor(channel)
        val snapshot = SnapshotRoot.global().takeNestedSnapshot(observer)
        manager.begin(channel)
        val result: Any?
        try {
            // The previous current snapshot is restored before the nested snapshot is disposed,
            // and both happen even if block throws.
            val previous = Snapshots.makeCurrent(snapshot)
            try {
                result = block.invoke()
            } finally {
                Snapshots.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        // finish runs only when block returns normally; an exception skips it.
        manager.finish()
        return result
    }

    /**
     * pivot packs two raw float bits, with x in the high 32 bits and y in the low 32. Translating
     * to the pivot, scaling and translating back scales about the pivot: with pivot (10, 20) and
     * scale 2, the point (10, 20) stays where it is.
     */
    fun addArcTo(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (value as CanvasContext).transform()
        val xBits = (pivot shr 32).toInt()
        val pivotX = java.lang.Float.intBitsToFloat(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        transform.translate(pivotX, java.lang.Float.intBitsToFloat(yBits))
        transform.scale(scaleX, scaleY)
        transform.translate(-java.lang.Float.intBitsToFloat(xBits), -java.lang.Float.intBitsToFloat(yBits))
    }

    /**
     * Replaces the region's whole contents with the rectangle's edges.
     */
    fun setBounds(bounds: IntRect) {
        (value as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * A normal host looks for the view that already holds focus in its hierarchy. A host in edit
     * mode or acting as a text editor requests focus and becomes the target itself. With no
     * focused view, the content root is used, and a ViewTask is posted only when the target has
     * window focus; a null host does nothing.
     */
    fun requestFocusSafely() {
        val host = value as View?
        if (host != null) {
            val view: View?
            if (!host.isInEditMode && !host.onCheckIsTextEditor()) {
                view = host.rootView.findFocus()
            } else {
                host.requestFocus()
                view = host
            }
            var target = view
            if (target == null) {
                target = host.rootView.findViewById(android.R.id.content)
            }
            if (target != null && target.hasWindowFocus()) {
                target.post(ViewTask(target, 11.toByte()))
            }
        }
    }

    /**
     * Offset and both sizes pack x in the high 32 bits and y in the low 32. x is clamped with the
     * layout direction, and y is always clamped as if left-to-right.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupSize: Long): Long {
        val offset = ((value as Producer).invoke() as OffsetValue).packed
        val x = PositionMath.clampedPosition((anchorBounds.left + (offset shr 32).toInt()), (popupSize shr 32).toInt(), (windowSize shr 32).toInt(), layoutDirection == LayoutDirection.Ltr)
        // y is masked to 32 bits before it is combined with x, so a negative y such as -1 cannot
        // sign-extend into the x half.
        return (PositionMath.clampedPosition(anchorBounds.top + (offset and 0xffffffffL).toInt(), (popupSize and 0xffffffffL).toInt(), (windowSize and 0xffffffffL).toInt(), true)
                .toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    // The collector is null when collect is re-entered from its frame (CollectFrame).
    override fun collect(collector: FlowCollector<Any?>?, continuation: Continuation<Any?>): Any? {
        // A CollectFrame with the sign bit set in its label is a resumed call; the bit is cleared
        // and the frame reused, and any other continuation gets a new frame. Label 0 wraps the
        // collector with the frame's context, stores it, sets label 1 and invokes the held block.
        // Label 1 is the resumption after a suspension. The wrapped collector is released on every
        // exit path: normal return, exception or completed resumption.
        var frame: CollectFrame = if (continuation is CollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            continuation
        } else {
            CollectFrame(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val unit = Unit
        var scope: CollectorScope
        if (label != 0) {
            if (label != 1) {
                Checks.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            scope = frame.collector
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                scope.release()
                throw e
            }
            scope.release()
            return unit
        }
        ResultChecks.throwOnFailure(result)
        val checked = CheckedCollector(collector, Objects.requireNonNull(frame.context))
        val outcome: Any?
        try {
            frame.collector = checked
            frame.label = 1
            outcome = (value as CollectBlock).invoke(checked, frame)
        } catch (e: Throwable) {
            checked.release()
            throw e
        }
        val suspended = COROUTINE_SUSPENDED
        // Returns COROUTINE_SUSPENDED only when the block suspended; then release waits for the
        // label-1 resumption.
        if ((if (outcome != suspended) unit else outcome) == suspended) {
            return suspended
        }
        scope = checked
        scope.release()
        return unit
    }

    /**
     * The pool has no core threads and at most one worker, which dies after 15 idle seconds, so
     * the load runs off the caller's thread without keeping a thread alive afterwards; LoadTask
     * gets the executor along with the callback.
     */
    override fun load(callback: LoggerHolder) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0.toByte())
        val deque = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        val executor = ThreadPoolExecutor(0, 1, 15L, unit, deque, threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoadTask(this, callback, executor, 1.toByte()))
    }

    fun addNode(node: DepthNode) {
        if (!node.isAttached()) {
            LayoutErrors.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedSet).add(node)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Unknown codes map to an empty message. Codes 6, 7 and 8 are logged as errors with data cast
     * to Throwable, so for those codes data must be a Throwable or null. Every code is then set as
     * the receiver's result code.
     */
    override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Seconds become truncated microseconds, so 1.5 gives 1,500,000 µs and anything under 1 µs
     * runs with no delay. A shut-down executor skips the task, and a rejection is swallowed
     * without notice.
     */
    fun scheduleDelayed(seconds: Double, task: Producer) {
        val executor = value as ScheduledThreadPoolExecutor
        if (!executor.isShutdown) {
            try {
                executor.schedule(QueuedTask(this, task, 5.toByte()), (seconds * 1E06).toLong(), TimeUnit.MICROSECONDS)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same guard and silent rejection as scheduleDelayed, but runs the wrapped task as soon as the
     * thread is free.
     */
    fun executeNow(task: Producer) {
        val executor = value as ScheduledThreadPoolExecutor
        if (!executor.isShutdown) {
            try {
                executor.execute(QueuedTask(this, task, 4.toByte()))
            } catch (e: Exception) {
            }
        }
    }

    fun addCloseOp() {
        (value as ArrayList<Any?>).add(CloseNode.INSTANCE)
    }

    fun flushBuffer() {
        // Only checks that a buffer is held.
        value as OutputStream
    }

    fun addCubicCurve(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (value as ArrayList<Any?>).add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
    }

    fun addRelativeCubic(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (value as ArrayList<Any?>).add(PathNode.RelativeCurveTo(x1, y1, x2, y2, x3, y3))
    }

    /**
     * Parcel values must be read back in the order they are written here.
     */
    fun writeByteValue(byteValue: Byte) {
        (value as Parcel).writeByte(byteValue)
    }

    fun writeFloatValue(floatValue: Float) {
        (value as Parcel).writeFloat(floatValue)
    }

    // Writes the unit type as a byte code, then the value unless the type is zero.
    fun writePackedSize(textUnit: Long) {
        val type = TextUnits.type(textUnit)
        val isZeroType = TextUnitTypes.same(type, 0L)
        var code = 0
        if (!isZeroType) {
            if (TextUnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        // The code byte comes before the float, so a reader reads the code first and reads a float
        // only for a nonzero type.
        writeByteValue(code.toByte())
        if (!TextUnitTypes.same(TextUnits.type(textUnit), 0L)) {
            writeFloatValue(TextUnits.value(textUnit))
        }
    }

    /**
     * The first run waits one full period. The returned future can cancel the task, which then
     * leaves the queue because of remove-on-cancel. The result is null when the executor is shut
     * down or rejects the call, including a period that truncates to 0 µs, since
     * scheduleAtFixedRate throws IllegalArgumentException for periods of zero or less.
     */
    fun scheduleAtRate(seconds: Double, task: Producer): ScheduledFuture<*>? {
        val executor = value as ScheduledThreadPoolExecutor
        if (!executor.isShutdown) {
            val period = (seconds * 1E06).toLong()
            try {
                return executor.scheduleAtFixedRate(QueuedTask(this, task, 6.toByte()), period, period, TimeUnit.MICROSECONDS)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Both writer factories wrap the same stream, so anything written through them interleaves
     * with this holder's direct writes.
     */
    fun newBufferWriter(): BufferWriter {
        return BufferWriter(value as OutputStream, 0.toByte())
    }

    fun newStreamWriter(): StreamWriter {
        return StreamWriter(value as OutputStream, 0.toByte())
    }

    /**
     * An already loaded manager (state 1) gets a constant true state. Otherwise a mutable state
     * starting false is handed to an InitCallback. Under the write lock, the callback is queued if
     * loading has not finished (state neither 1 nor 2), or posted to the manager's handler with
     * the current state; the check under the lock catches a load that finished after the first
     * check.
     */
    fun requestPermissionsFlow(): State {
        val manager = EmojiManager.get()
        if (manager.getLoadState() == 1) {
            return BoolValue(true)
        }
        val loaded = mutableStateOf(java.lang.Boolean.FALSE)
        val callback = InitCallback(loaded, this)
        (manager.lock as ReadWriteLock).writeLock().lock()
        try {
            if (manager.state != 1 && manager.state != 2) {
                manager.callbacks.add(callback)
            } else {
                val handler = manager.handler
                val state = manager.state
                val list = Arrays.asList(callback)
                handler.post(InitCallbackRunner(list, state, null))
            }
            return loaded
        } finally {
            (manager.lock as ReadWriteLock).writeLock().unlock()
        }
    }

    override fun toString(): String {
        // Only kind 7 prints the held set; other kinds use Object.toString.
        return when (kind.toInt()) {
            7 -> (value as DepthSortedSet).toString()
            else -> super.toString()
        }
    }

    fun getMagnifierSize(): Long {
        val magnifier = value as Magnifier
        // Packs width in the high 32 bits and height in the low 32, masking the height so it
        // cannot sign-extend into the width half.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    /**
     * Hides the soft keyboard for the view's window; a null view does nothing.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun addHorizontalTo(x: Float) {
        (value as ArrayList<Any?>).add(HorizontalToNode(x))
    }

    /**
     * Shrinks the context size by the horizontal (left + right) and vertical (top + bottom)
     * insets, then moves the origin to (left, top). Size 100×50 with left 10, top 5, right 20 and
     * bottom 5 gives 70×40 and translate(10, 5).
     */
    fun addRectArc(left: Float, top: Float, right: Float, bottom: Float) {
        val context = value as CanvasContext
        val transform = context.transform()
        val width = java.lang.Float.intBitsToFloat((context.size() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((context.size() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = java.lang.Float.floatToRawIntBits(width).toLong()
        val packedSize = (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or (widthBits shl 32)
        // The negated >= comparisons also reject NaN, so a NaN width or height fails like a
        // negative one.
        if (!(java.lang.Float.intBitsToFloat((packedSize shr 32).toInt()) >= 0.0f) ||
            !(java.lang.Float.intBitsToFloat((packedSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            GeometryErrors.fail("Width and height must be greater than or equal to zero")
        }
        context.setSize(packedSize)
        transform.translate(left, top)
    }

    fun moveTo(x: Float, y: Float) {
        (value as CanvasContext).transform().translate(x, y)
    }

    /**
     * sourceCenter packs x in its high 32 bits and y in its low 32 as raw float bits.
     */
    fun showMagnifier(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
        (value as Magnifier).show(
            java.lang.Float.intBitsToFloat((sourceCenter shr 32).toInt()),
            java.lang.Float.intBitsToFloat((sourceCenter and 0xffffffffL).toInt())
        )
    }

    /**
     * OutputStream.write keeps only the low 8 bits of the int.
     */
    fun writeRawByte(byteValue: Int) {
        (value as OutputStream).write(byteValue)
    }

    fun writeByteArrayField(bytes: ByteArray, offset: Int, length: Int) {
        (value as OutputStream).write(bytes, offset, length)
    }

    /**
     * Below 128 the length is one short-form byte. Otherwise the bytes go big-endian from the end
     * of the buffer and are prefixed with 0x80 ORed with their count. For 300, bytes[4] = 0x2C and
     * bytes[3] = 0x01, then the prefix 0x82 lands at index 2, and 3 bytes are written: 0x82 0x01
     * 0x2C.
     */
    fun writeVarInt(length: Int) {
        val out = value as OutputStream
        if (length < 128) {
            out.write(length)
            return
        }
        var remaining = length
        var pos = 5
        val bytes = ByteArray(5)
        while (true) {
            val next = pos - 1
            bytes[next] = remaining.toByte()
            remaining = remaining ushr 8
            if (remaining == 0) {
                pos -= 2
                bytes[pos] = ((5 - next) or 0x80).toByte()
                out.write(bytes, pos, 6 - next)
                return
            }
            pos = next
        }
    }

    /**
     * Each element is converted to its encodable form and written with its own tag.
     */
    fun writeAllElements(elements: Array<Encodable>) {
        for (element in elements) {
            element.toElement().encodeTo(this, true)
        }
    }

    /**
     * Writes the optional tag, the length in BER form, then the raw bytes.
     */
    fun writeTaggedBytes(bytes: ByteArray, tag: Int, withTag: Boolean) {
        writeTagIfSet(tag, withTag)
        writeVarInt(bytes.size)
        writeByteArrayField(bytes, 0, bytes.size)
    }

    // Indefinite length (0x80), the elements, then two zero bytes as end marker.
    fun writeNestedFields(withTag: Boolean, tag: Int, elements: Array<Encodable>) {
        writeTagIfSet(tag, withTag)
        writeRawByte(128)
        writeAllElements(elements)
        writeRawByte(0)
        writeRawByte(0)
    }

    /**
     * Tags below 31 share one byte with the flags. Larger tags write flags ORed with 0x1F, then
     * base-128 groups with high bits set on every group but the last. Tag 200 gives flags|0x1F,
     * 0x81, 0x48.
     */
    fun writeTaggedVarInt(flags: Int, tagNumberIn: Int) {
        val out = value as OutputStream
        var tagNumber = tagNumberIn
        if (tagNumber < 31) {
            out.write(flags or tagNumber)
            return
        }
        val bytes = ByteArray(6)
        var pos = 5
        bytes[5] = (tagNumber and 0x7f).toByte()
        while (tagNumber > 127) {
            tagNumber = tagNumber ushr 7
            pos--
            bytes[pos] = ((tagNumber and 0x7f) or 0x80).toByte()
        }
        pos--
        bytes[pos] = (flags or 0x1f).toByte()
        out.write(bytes, pos, 6 - pos)
    }

    /**
     * Only the low 8 bits of tag are written, so this suits single-byte tags only.
     */
    fun writeTagIfSet(tag: Int, withTag: Boolean) {
        if (withTag) {
            writeRawByte(tag)
        }
    }

    fun writeElement(element: Asn1Object) {
        element.encodeTo(this, true)
    }

    /**
     * Elements are written in array order, each with its own tag.
     */
    fun writeElements(elements: Array<Asn1Object>) {
        for (element in elements) {
            element.encodeTo(this, true)
        }
    }
}

// Names this file gives to real Kotlin and Compose types.
private typealias Producer = () -> Any?
private typealias CollectBlock = (Any?, Any?) -> Any?
private typealias ReadObserver = (Any) -> Unit
private typealias State = androidx.compose.runtime.State<Any?>
// The depth-sorted node set is a TreeSet ordered by NodeOrdering.comparator.
private typealias DepthSortedSet = java.util.TreeSet<DepthNode>
