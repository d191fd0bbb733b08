/*
 * Decodes compressed video frames onto a Surface with an Android MediaCodec. decodeFrame drops
 * non-key frames after any break in the 32-bit sequence and reports the stall, rebuilds the codec
 * when a key frame brings parameter sets for a new codec type or size, converts length-prefixed
 * NAL units to start-code form and queues the result. Each codec gets its own output thread, which
 * releaseCodec waits on briefly before stopping the codec. The constructor starts a separate input
 * thread; stop interrupts it and resets the shared frame queue under its lock.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class VideoDecoder {
    public SizeListener sizeListener;
    public MediaCodec codec;
    public CodecType codecType;
    public Thread outputThread;
    public final Surface surface;
    public final Semaphore frameSignal = new Semaphore(0);

    public final Thread inputThread;
    public volatile boolean running;

    public int width;
    public int height;

    public final FrameQueue frameQueue = new FrameQueue();
    public volatile boolean accepting = true;
    /**
     * True until a frame reaches the codec after a reset; while set, further gaps do not repeat
     * the stall notification.
     */
    public boolean resetPending = true;

    /**
     * Its delegate holds the last accepted sequence number as a Long, or null after a gap or an
     * input timeout.
     */
    public final SettingsStore sequence = new SettingsStore((byte) 10);

    public Function0 firstPictureListener;
    // Set when the output loop renders the stream's first picture (firstPictureListener); a new stream clears it.
    public volatile boolean pictureShown;
    public Function0 stallListener;

    public VideoDecoder(Surface surface) {
        this.surface = surface;
        inputThread = new Thread(new TaskDispatcher2(this, (byte) 15), "video-in");
        inputThread.setPriority(Thread.MAX_PRIORITY);
        inputThread.start();
    }

    /**
     * Each unit gets a 4-byte 00 00 00 01 start code; an empty list yields an empty array.
     */
    public static byte[] concatNalUnits(List nalUnits) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object nalUnitObj : nalUnits) {
            byte[] nalUnit = (byte[]) nalUnitObj;
            out.write(new byte[]{0, 0, 0, 1});
            out.write(nalUnit);
        }
        byte[] result = out.toByteArray();
        return result;
    }

    public final void decodeFrame(OutgoingFrame frame) throws IOException {
        long sequenceNumber = frame.sequence;
        byte[] payload = frame.payload;
        int width = frame.width;
        int height = frame.height;
        CodecType hevc;
        CodecType codecType = frame.codecType;
        ArrayList parameterSets = frame.parameterSets;
        boolean keyFrame = frame.keyFrame;
        SettingsStore tracker = this.sequence;

        // Sequence gap -> drop until the next key frame.
        if (!keyFrame) {
            // The expected number is previous + 1 wrapped to 32 bits, so after 0xFFFFFFFF the next
            // must be 0; with no previous number every non-key frame is dropped.
            Long previous = (Long) tracker.delegate;
            if (previous == null || sequenceNumber != ((previous + 1L) & 0xFFFFFFFFL)) {
                tracker.delegate = null;
                // Only the first drop after frames have been flowing notifies the stall listener.
                if (!resetPending && this.stallListener != null) {
                    this.stallListener.invoke();
                }
                resetPending = true;
                return;
            }
        }
        tracker.delegate = sequenceNumber;

        // A new codec is built only from a key frame with parameter sets, and only when none
        // exists or the codec type or size differs.
        if (keyFrame && !parameterSets.isEmpty()
                && (codec == null || codecType != this.codecType || width != this.width || height != this.height)) {
            releaseCodec();
            String mime = codecType == (hevc = CodecType.HEVC) ? "video/hevc" : "video/avc";
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            if (codecType == hevc) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(concatNalUnits(parameterSets)));
            } else {
                // For AVC the first parameter set goes to csd-0 and the rest to csd-1, which is
                // empty with a single set; HEVC puts all of them in csd-0.
                List sps = 1 >= parameterSets.size() ? CollectionsKt.toList(parameterSets)
                        : CollectionsKt.listOf(CollectionsKt.first(parameterSets));
                format.setByteBuffer("csd-0", ByteBuffer.wrap(concatNalUnits(sps)));
                format.setByteBuffer("csd-1",
                        ByteBuffer.wrap(concatNalUnits(CollectionsKt.drop(parameterSets, 1))));
            }
            if (Build.VERSION.SDK_INT >= 30) format.setInteger("low-latency", 1);
            format.setInteger("priority", 0);
            // At least 1 MiB, otherwise width times height bytes, so 1920 by 1080 allows
            // 2,073,600.
            format.setInteger("max-input-size", Math.max(width * height, 1_048_576));

            MediaCodec codec = MediaCodec.createDecoderByType(mime);
            // A format the decoder rejects releases it before the failure goes on.
            try {
                codec.configure(format, this.surface, null, 0);
                codec.start();
            } catch (RuntimeException failure) {
                codec.release();
                throw failure;
            }
            this.codec = codec;
            this.codecType = codecType;
            this.width = width;
            this.height = height;
            if (this.sizeListener != null) this.sizeListener.onSizeChanged(width, height);

            // releaseCodec clears the codec field and waits up to 200 ms for this thread.
            Thread consumer = new Thread(new OutputLoop(this, codec, (byte) 3), "video-out");
            consumer.setPriority(Thread.MAX_PRIORITY);
            consumer.start();
            this.outputThread = consumer;
        }
        MediaCodec activeCodec = this.codec;
        // Frames before the first usable key frame are dropped, though their sequence number was
        // already recorded.
        if (activeCodec == null) return;

        resetPending = false;

        ByteArrayOutputStream stream = new ByteArrayOutputStream(payload.length + 64);
        // Key frames resend the parameter sets in-band ahead of the picture data.
        if (keyFrame) {
            int length1 = parameterSets.size();
            int i1 = 0;
            while (i1 < length1) {
                byte[] nalUnit = (byte[]) parameterSets.get(i1);
                i1 += 1;
                stream.write(new byte[]{0, 0, 0, 1});
                stream.write(nalUnit);
            }
        }
        // The payload holds 4-byte big-endian length-prefixed NAL units; emit them with start codes.
        int offset = 0;
        // Bytes 00 00 01 2C announce a 300-byte unit. Parsing stops when fewer than 4 bytes
        // remain, the length is zero or has its top bit set, or it exceeds the rest of the
        // payload; units read so far are still sent.
        while (true) {
            int limit = 4;
            if (offset + limit > payload.length) break;
            int nal = ((payload[offset] & 255) << 24)
                    | ((payload[offset + 1] & 255) << 16)
                    | ((payload[offset + 2] & 255) << 8);
            offset += 3;
            nal |= payload[offset] & 255;
            if (nal <= 0 || nal > payload.length - (offset + 1)) break;
            offset += 1;
            stream.write(new byte[]{0, 0, 0, 1});
            stream.write(payload, offset, nal);
            offset += nal;
        }
        byte[] accessUnit = stream.toByteArray();
        // Waits up to 50 ms for an input buffer; on timeout the frame is lost and handled like a
        // sequence gap, so later frames wait for the next key frame.
        int index = activeCodec.dequeueInputBuffer(50_000L);
        if (index < 0) {
            tracker.delegate = null;
            resetPending = true;
            if (this.stallListener != null) this.stallListener.invoke();
            return;
        }
        ByteBuffer input = activeCodec.getInputBuffer(index);
        input.clear();
        input.put(accessUnit);
        // Flag 1 is MediaCodec.BUFFER_FLAG_KEY_FRAME; the frame timestamp becomes the presentation
        // time.
        activeCodec.queueInputBuffer(index, 0, accessUnit.length, frame.timestamp, frame.keyFrame ? 1 : 0);
    }

    /**
     * Leaves the codec in place: it stops accepting input, interrupts the input thread and resets
     * the frame queue under its monitor.
     */
    public final void stop() {
        accepting = false;
        inputThread.interrupt();
        synchronized (frameQueue) {
            frameQueue.tracker.clear();
            frameQueue.index = 0;
            frameQueue.enabled = true;
            frameQueue.active = false;
        }
    }

    public final void releaseCodec() {
        MediaCodec codec = this.codec;
        if (codec != null) {
            this.codec = null;
            Thread outputThread = this.outputThread;
            if (outputThread != null) {
                try {
                    // An interrupt while waiting is rethrown unchecked through sneakyThrow.
                    outputThread.join(200);
                } catch (InterruptedException e) {
                    throw sneakyThrow(e);
                }
            }
            // Failures from stop are ignored so release still runs afterwards.
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            try {
                codec.release();
            } catch (Exception ignored2) {
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Lazy hevcSupported =
            LazyKt.lazy(new HevcSupport((byte) 15));
}
