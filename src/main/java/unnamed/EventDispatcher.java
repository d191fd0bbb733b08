/*
 * Executes one deferred action per instance: the kind byte picks a branch, and target and payload
 * are cast to what that branch needs. Kinds 0 to 12 serve a plain callback or a StreamController,
 * forwarding values to its optional sinks, sending settings or clipboard text over its control
 * RelayChannel, ending an unanswered sign-in and tearing down a media stream. Any other kind
 * treats payload as one received packet of a MediaStream, which passes header checks, a replay
 * window and ChaCha20 decryption, updates ordering and byte counters, then marks the stream ready,
 * feeds the frame assembler or reaches a data sink.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

// Runs one of several captured actions, chosen by kind.
public final class EventDispatcher implements Function0 {
    /**
     * Selects the branch in invoke; 0 through 12 have their own cases and every other value,
     * negative bytes included, falls to the default packet path.
     */
    public final byte kind;
    /**
     * Cast by each branch to StreamController, MediaStream or Function1; pairing a kind with the
     * wrong target type fails with ClassCastException only when invoke runs.
     */
    public final Object target;
    /**
     * Argument for the chosen branch, cast per kind the same way; on the default path it is the
     * raw received packet.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged; nothing runs until invoke is called.
     */
    public EventDispatcher(Object target, Object payload, byte kind) {
            this.kind = kind;
            this.target = target;
            this.payload = payload;
        }

    @Override
    public final Object invoke() {
            // Every branch, including the early exits while storing a shard, returns
            // Unit.INSTANCE.
            switch (kind) {
                // Passes the Double payload to the callback held in target.
                case 0:
                    ((Function1) target).invoke((Double) payload);
                    return Unit.INSTANCE;
                case 1: {
                    StreamController streamController = (StreamController) target;
                    SignInAttempt signInAttempt = (SignInAttempt) payload;
                    // All three checks must hold: a controller already closing, a newer attempt
                    // having replaced this one, or an attempt already answered each make this a
                    // no-op, so a late timer cannot end a session that has moved on.
                    if (!streamController.closing
                            && streamController.signInAttempt == signInAttempt
                            && !signInAttempt.answered) {
                        streamController.closeWithError("The computer did not answer the sign-in. Check both devices are online, then retry.");
                        // The error is reported before the transport is closed; a controller
                        // without a transport only receives the error.
                        Transport transport = streamController.transport;
                        if (transport != null) transport.close();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    StreamController streamController = (StreamController) target;
                    StreamSettings streamSettings = (StreamSettings) payload;
                    // With no control sender the settings are dropped, not queued.
                    RelayChannel relayChannel = streamController.controlSender;
                    if (relayChannel != null) {
                        MessageType messageType = MessageType.StreamSettings;
                        // Field order is the wire layout: session id, quality level, audio flag,
                        // width, height, trackpad flag, fps, then two zero shorts.
                        MessageWriter builder = new MessageWriter();
                        builder.writeInt(streamSettings.sessionId);
                        builder.writeByte(streamSettings.quality.level);
                        builder.writeByte(streamSettings.audioEnabled ? 1 : 0);
                        // Dimensions are clamped into the unsigned 16-bit range before writing, so
                        // 70000 is sent as 65535 and -1 as 0.
                        builder.writeShort(RangesKt.coerceIn(streamSettings.maxWidth, 0, 65535));
                        builder.writeShort(RangesKt.coerceIn(streamSettings.maxHeight, 0, 65535));
                        builder.writeByte(streamSettings.trackpadEnabled ? 1 : 0);
                        // Frame rate is clamped to 0..120 and sent as one byte, so 144 becomes
                        // 120.
                        builder.writeByte(RangesKt.coerceIn(streamSettings.fps, 0, 120));
                        // Both trailing shorts clamp the constant 0 and therefore always write 0.
                        builder.writeShort(RangesKt.coerceIn(0, 0, 65535));
                        builder.writeShort(RangesKt.coerceIn(0, 0, 65535));
                        relayChannel.send(messageType, builder.toByteArray());
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    StreamController streamController = (StreamController) target;
                    SessionStatus sessionStatus = (SessionStatus) payload;
                    // Dropped silently when no session sink is registered; the same pattern holds
                    // for the sinks in cases 4, 6 to 9 and 11.
                    if (streamController.sessionSink != null) {
                        streamController.sessionSink.invoke(sessionStatus.status);
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    StreamController streamController = (StreamController) target;
                    byte[] bytes = (byte[]) payload;
                    // Only the first byte is read: 1 gives true and any other value false; an
                    // empty array throws ArrayIndexOutOfBoundsException.
                    if (streamController.blankScreensSink != null) {
                        streamController.blankScreensSink.invoke(bytes[0] == 1);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    StreamController streamController = (StreamController) target;
                    PlainText plainText = (PlainText) payload;
                    RelayChannel relayChannel = streamController.controlSender;
                    if (relayChannel != null) {
                        MessageType messageType = MessageType.Clipboard;
                        MessageWriter builder = new MessageWriter();
                        // The leading byte 1 precedes the text, which is encoded as UTF-8 and
                        // appended by MessageWriter.writeBytes.
                        builder.writeByte(1);
                        byte[] bytes = plainText.text.getBytes(Charsets.UTF_8);
                        MessageWriter.writeBytes(builder, bytes);
                        relayChannel.send(messageType, builder.toByteArray());
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    StreamController streamController = (StreamController) target;
                    ShapeEvent shapeEvent = (ShapeEvent) payload;
                    if (streamController.inputSink != null) {
                        streamController.inputSink.invoke(shapeEvent);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    StreamController streamController = (StreamController) target;
                    PointerEvent pointerEvent = (PointerEvent) payload;
                    if (streamController.sessionStateSink != null) {
                        streamController.sessionStateSink.invoke(pointerEvent);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    StreamController streamController = (StreamController) target;
                    ActionEvent actionEvent = (ActionEvent) payload;
                    if (streamController.errorSink != null) {
                        streamController.errorSink.invoke(actionEvent);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    StreamController streamController = (StreamController) target;
                    String string = (String) payload;
                    if (streamController.clipboardSink != null) {
                        streamController.clipboardSink.invoke(string);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 0, but the callback receives a HandlerPayload.
                case 10: {
                    ((Function1) target).invoke((HandlerPayload) payload);
                    return Unit.INSTANCE;
                }
                case 11: {
                    StreamController streamController = (StreamController) target;
                    StatsSnapshot statsSnapshot = (StatsSnapshot) payload;
                    if (streamController.statsSink != null) {
                        streamController.statsSink.invoke(statsSnapshot);
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    StreamController streamController = (StreamController) target;
                    MediaStream mediaStream = (MediaStream) payload;
                    // Runs only if this stream is still the controller's current one, so finishing
                    // a stream that was already replaced leaves the controller untouched.
                    if (streamController.mediaStream == mediaStream) {
                        // The stream's received byte count is folded into the controller total
                        // before the reference is dropped.
                        streamController.totalBytes += mediaStream.byteCount;
                        streamController.mediaStream = null;
                        TaggedValue taggedValue = streamController.mediaReceiver;
                        // The receiver's value is cleared before its TcpConnection tag is closed,
                        // and the field is nulled even when no receiver was present.
                        if (taggedValue != null) {
                            taggedValue.value = null;
                            ((TcpConnection) taggedValue.tag).close();
                        }
                        streamController.mediaReceiver = null;
                        // Only a stream that had become ready triggers the MediaReady message, a
                        // single 0 byte, and a retry.
                        if (mediaStream.ready) {
                            RelayChannel relayChannel = streamController.controlSender;
                            if (relayChannel != null) {
                                relayChannel.send(MessageType.MediaReady, new byte[]{0});
                            }
                            // retryCount rises on each such teardown and is not reset here; once
                            // it exceeds 5 no StopStreamTask is scheduled, so the sixth teardown
                            // raises it to 6 and schedules nothing.
                            streamController.retryCount++;
                            if (streamController.retryCount <= 5) {
                                streamController.scheduler.scheduleDelayed(10.0, new StopStreamTask(streamController, (byte) 9));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    MediaStream mediaStream = (MediaStream) target;
                    byte[] packet = (byte[]) payload;
                    // Packets arriving after the stream is closed are ignored entirely, without
                    // touching any counter.
                    if (!mediaStream.closed) {
                        StreamDecoder streamDecoder = mediaStream.decoder;
                        int length = packet.length;
                        ReceiveState antiReplayWindow = streamDecoder.window;
                        // Stays null unless every check below passes; a null result skips all
                        // later processing, byte counting included.
                        Packet mediaPacket = null;
                        // Packets under 29 bytes are dropped before parsing; the header read next
                        // is a kind byte, a stream id and a packet number, and the first 13 bytes
                        // later serve as the additional data for decryption.
                        if (length >= 29) {
                            PacketReader packetReader = new PacketReader(packet, length);
                            int kind = packetReader.readByte();
                            long streamId = packetReader.readUInt();
                            long packetNumber = packetReader.readLong();
                            // Accepts only this decoder's stream id, kinds 1 to 7 and packet
                            // numbers above zero.
                            if (streamId == streamDecoder.streamId && kind >= 1 && kind < 8 && packetNumber > 0L) {
                                // The window covers 1024 packet numbers as bits in the long array:
                                // slot is (number mod 1024) / 64 and bit is number mod 64; counter
                                // holds the highest number committed so far.
                                long[] bits = (long[]) antiReplayWindow.slots;
                                long delta = antiReplayWindow.counter;
                                boolean rejectReplay = false;
                                // Numbers above counter are new; at or below it a number is
                                // rejected when 1024 or more behind or when its bit is set. With
                                // counter 5000, number 3900 is 1100 behind and rejected, while
                                // 4990 checks slot 13, bit 62.
                                if (packetNumber <= delta) {
                                    if (delta - packetNumber >= 1024) {
                                        rejectReplay = true;
                                    } else if ((bits[(int) (packetNumber % 1024 / 64)] & (1L << (int) (packetNumber % 64))) != 0) {
                                        rejectReplay = true;
                                    }
                                }
                                if (!rejectReplay) {
                                    // Decryption uses a nonce derived from the packet number, the
                                    // first 13 header bytes as additional data and everything from
                                    // offset 13 as the sealed body.
                                    byte[] additional = ByteUtils.copyRange(0, packet, 13);
                                    byte[] sealed = streamDecoder.cipher.decryptChaCha20(
                                            StreamDecoder.nonceFor(packetNumber), packet, additional,
                                            13, length - 13);
                                    // A null result means decryption failed; the packet is then
                                    // dropped without touching the window, so only packets that
                                    // decrypt can mark or advance it.
                                    if (sealed != null) {
                                        // Commit the sequence to the replay window.
                                        if (packetNumber > antiReplayWindow.counter) {
                                            // A jump of 1024 or more invalidates every bit, so the
                                            // whole array is zeroed; a smaller jump clears only
                                            // the bits for numbers between the old counter and the
                                            // new one, whose slots still hold marks from 1024
                                            // numbers earlier. With counter 100 and packet 103,
                                            // bits for 101, 102 and 103 are cleared.
                                            if (packetNumber - antiReplayWindow.counter >= 1024) {
                                                Arrays.fill(bits, 0, bits.length, 0L);
                                            } else {
                                                long nx = antiReplayWindow.counter + 1;
                                                while (nx <= packetNumber) {
                                                    long[] arr = bits;
                                                    int slotIdx = (int) (nx % 1024 / 64);
                                                    int bitIdx = (int) (nx % 64);
                                                    arr[slotIdx] &= ~(1L << bitIdx);
                                                    nx++;
                                                }
                                            }
                                            antiReplayWindow.counter = packetNumber;
                                        }
                                        // Marks this number as seen, both for a new high and for a
                                        // late packet inside the window.
                                        bits[(int) (packetNumber % 1024 / 64)] |= 1L << (int) (packetNumber % 64);
                                        mediaPacket = new Packet(packetNumber, kind, sealed);
                                    }
                                }
                            }
                        }
                        if (mediaPacket != null) {
                            // One microsecond timestamp from System.nanoTime serves as the arrival
                            // time for the stream, the budget and the frame assembler.
                            long timeMicros = System.nanoTime() / 1000;
                            mediaStream.lastReceiveMicros = timeMicros;
                            // Counts the full encrypted packet length, header included.
                            mediaStream.byteCount += (long) packet.length;

                            ReorderBuffer stats = mediaStream.ordering;
                            long packetSequence = mediaPacket.sequence;
                            HashSet hashSet = stats.pending;
                            // On the first packet floor and baseline start one below its sequence,
                            // so 500 sets both to 499 and that packet itself counts as pending.
                            if (packetSequence > 0) {
                                if (!stats.initialized) {
                                    stats.initialized = true;
                                    long baseline = packetSequence - 1;
                                    stats.floor = baseline;
                                    stats.baseline = baseline;
                                }
                                stats.highest = Math.max(stats.highest, packetSequence);
                                // Only sequences above floor enter pending; once it grows past
                                // 8192 entries it is cleared and floor and baseline jump to the
                                // highest sequence, discarding older gaps.
                                if (packetSequence > stats.floor) {
                                    hashSet.add(packetSequence);
                                    if (hashSet.size() > 8192) {
                                        hashSet.clear();
                                        stats.floor = stats.highest;
                                        stats.baseline = stats.highest;
                                    }
                                }
                            }

                            ReceiveState bandwidthLimiter = mediaStream.budget;
                            int length2 = packet.length;
                            Object obj = bandwidthLimiter.slots;
                            // slots records the first arrival time only once; counter accumulates
                            // packet bytes and is capped at 67,108,864.
                            if (obj == null) {
                                bandwidthLimiter.slots = (Object) Long.valueOf(timeMicros);
                            }
                            bandwidthLimiter.counter = Math.min(67_108_864L, (bandwidthLimiter.counter + ((long) Math.max(0, length2))));

                            short packetKind = mediaPacket.kind;
                            // Kind 2 flips the stream to ready the first time only and runs its
                            // stop task; kinds 3, 4 and 6 are acted on only after that, and kinds
                            // 1, 5 and 7 only update the counters above.
                            if (packetKind == 2) {
                                if (!mediaStream.ready) {
                                    mediaStream.ready = true;
                                    StopStreamTask stopStreamTask = mediaStream.stopTask;
                                    if (stopStreamTask != null) {
                                        stopStreamTask.invoke();
                                    }
                                }
                            } else if (packetKind == 3 || packetKind == 4) {
                                if (mediaStream.ready) {
                                    FrameAssembler frameAssembler = mediaStream.assembler;
                                    short flags = mediaPacket.kind;
                                    byte[] groupPayload = mediaPacket.payload;
                                    // Kind 3 carries a data shard and kind 4 a parity shard;
                                    // payloads shorter than the 15-byte group header are ignored.
                                    // The header gives group sequence, total frame size, shard
                                    // index, data count, parity count and a flags byte, and the
                                    // shard bytes follow it.
                                    if (groupPayload.length >= 15) {
                                        PacketReader packetReader2 = new PacketReader(groupPayload, groupPayload.length);
                                        long sequence = packetReader2.readUInt();
                                        int totalSize = (int) packetReader2.readUInt();
                                        int shardIndex = packetReader2.readShort();
                                        int dataCount = packetReader2.readShort();
                                        int parityCount = packetReader2.readShort();
                                        int flags2 = packetReader2.readByte();
                                        // Shards hold 1100 bytes, so the total may not exceed
                                        // dataCount times 1100: with 3 data shards up to 3300
                                        // bytes are allowed. Parity count may not exceed data
                                        // count, and data count must lie in 1..65000.
                                        if (dataCount != 0 && ((long) parityCount) <= ((long) dataCount) && totalSize >= 0 && ((long) totalSize) <= ((long) dataCount) * 1100 && dataCount <= 65000) {
                                            Long currentSeq = frameAssembler.currentSeq;
                                            // Groups older than currentSeq, as judged by
                                            // FrameAssembler.isAfter, are dropped; the current
                                            // group and later ones proceed.
                                            if (currentSeq == null || FrameAssembler.isAfter(sequence, currentSeq) || sequence == currentSeq.longValue()) {
                                                byte[] shardData = ByteUtils.copyRange(15, groupPayload, groupPayload.length);
                                                Long latestSeq = frameAssembler.latestSeq;
                                                if (latestSeq == null || FrameAssembler.isAfter(sequence, latestSeq)) {
                                                    frameAssembler.latestSeq = sequence;
                                                    // Track the newest group and its arrival time.
                                                    frameAssembler.latestTime = timeMicros;
                                                }
                                                // Receiving a shard takes the group off the skipped
                                                // set.
                                                frameAssembler.skipped.remove(sequence);
                                                HashMap groups = frameAssembler.groups;
                                                Object frameGroup = groups.get(sequence);
                                                // The first shard of a group fixes its size, slot
                                                // counts and the flag taken from bit 0 of the flags
                                                // byte.
                                                if (frameGroup == null) {
                                                    byte[][] dataSlotsInit = new byte[dataCount][];
                                                    byte[][] paritySlotsInit = new byte[parityCount][];
                                                    FrameGroup frameGroup2 = new FrameGroup(totalSize, dataSlotsInit, paritySlotsInit,
                                                            (flags2 & 1) != 0, timeMicros);
                                                    frameGroup = frameGroup2;
                                                    groups.put(sequence, frameGroup2);
                                                }
                                                FrameGroup frameAssemblyState = (FrameGroup) frameGroup;
                                                // Shards whose header disagrees with the stored
                                                // group, or that arrive after the group was
                                                // assembled, are ignored; assembly also empties the
                                                // slot arrays, so their lengths stop matching as
                                                // well.
                                                if (frameAssemblyState.totalSize == totalSize && frameAssemblyState.result == null
                                                        && frameAssemblyState.dataSlots.length == dataCount && frameAssemblyState.paritySlots.length == parityCount) {
                                                    int received = frameAssemblyState.received;
                                                    // The first shard only stamps firstArrival; each
                                                    // later one adds its payload plus 29 header bytes to
                                                    // totalBytes.
                                                    if (received == 0) {
                                                        frameAssemblyState.firstArrival = timeMicros;
                                                    } else {
                                                        frameAssemblyState.totalBytes += groupPayload.length + 29;
                                                    }
                                                    frameAssemblyState.received = received + 1;
                                                    frameAssemblyState.lastArrival = timeMicros;
                                                    // A duplicate or out-of-range index returns at once,
                                                    // after received and lastArrival have already
                                                    // counted it, and skips the flush below.
                                                    if (flags == 3) {
                                                        if (shardIndex < frameAssemblyState.dataSlots.length && frameAssemblyState.dataSlots[shardIndex] == null) {
                                                            frameAssemblyState.dataSlots[shardIndex] = shardData;
                                                            frameAssemblyState.dataReceived++;
                                                        } else {
                                                            return Unit.INSTANCE;
                                                        }
                                                    } else if (shardIndex < frameAssemblyState.paritySlots.length && frameAssemblyState.paritySlots[shardIndex] == null) {
                                                        frameAssemblyState.paritySlots[shardIndex] = shardData;
                                                    } else {
                                                        return Unit.INSTANCE;
                                                    }
                                                    // XOR parity recovery: walk every parity shard, and when exactly
                                                    // one data shard in its residue class is missing, recover it as the XOR
                                                    // of that parity with the present peers.
                                                    if (frameAssemblyState.paritySlots.length != 0
                                                            && frameAssemblyState.dataReceived < frameAssemblyState.dataSlots.length) {
                                                        // Data shard d belongs to parity shard d mod parity.
                                                        // With 5 data and 2 parity shards, parity 0 covers
                                                        // data 0, 2 and 4 and parity 1 covers 1 and 3; if
                                                        // only data 2 is missing from the first class it
                                                        // becomes P0 xor D0 xor D4. The classes are
                                                        // disjoint, so a single pass suffices.
                                                        int parity = frameAssemblyState.paritySlots.length;
                                                        for (int parityIdx = 0; parityIdx < parity; parityIdx++) {
                                                            byte[] parityShard = frameAssemblyState.paritySlots[parityIdx];
                                                            if (parityShard != null) {
                                                                int missingShard = -1;
                                                                int missingCount = 0;
                                                                int dataIdx = parityIdx;
                                                                while (dataIdx < frameAssemblyState.dataSlots.length) {
                                                                    if (frameAssemblyState.dataSlots[dataIdx] == null) {
                                                                        missingShard = dataIdx;
                                                                        missingCount++;
                                                                    }
                                                                    dataIdx += parity;
                                                                }
                                                                if (missingCount == 1) {
                                                                    // The copy is zero-padded to at least 1100 bytes so
                                                                    // XORing a full-size peer stays within bounds.
                                                                    byte[] recoveredShard = Arrays.copyOf(parityShard, Math.max(parityShard.length, 1100));
                                                                    for (int peerIdx = parityIdx; peerIdx < frameAssemblyState.dataSlots.length; peerIdx += parity) {
                                                                        byte[] peerShard = frameAssemblyState.dataSlots[peerIdx];
                                                                        if (peerIdx != missingShard && peerShard != null) {
                                                                            for (int byteIdx = 0; byteIdx < peerShard.length; byteIdx++) {
                                                                                recoveredShard[byteIdx] ^= peerShard[byteIdx];
                                                                            }
                                                                        }
                                                                    }
                                                                    // Every shard is 1100 bytes except the last, which
                                                                    // holds the remainder: totalSize 5000 over 5 shards
                                                                    // leaves 5000 - 4 * 1100 = 600 bytes.
                                                                    int expected = missingShard == frameAssemblyState.dataSlots.length - 1
                                                                            ? frameAssemblyState.totalSize - (missingShard * 1100)
                                                                            : 1100;
                                                                    // A non-positive or too large expected length leaves
                                                                    // the slot empty.
                                                                    if (expected > 0 && expected <= recoveredShard.length) {
                                                                        frameAssemblyState.dataSlots[missingShard] = Arrays.copyOf(recoveredShard, expected);
                                                                        frameAssemblyState.dataReceived++;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    if (frameAssemblyState.dataReceived == frameAssemblyState.dataSlots.length) {
                                                        // Concatenates data shards in index order,
                                                        // truncating at totalSize; the empty slot arrays
                                                        // that replace them mark the group finished and drop
                                                        // the references to the shards.
                                                        byte[] assembled = new byte[frameAssemblyState.totalSize];
                                                        int writeIdx = 0;
                                                        for (byte[] shard : frameAssemblyState.dataSlots) {
                                                            int bytesLeft = frameAssemblyState.totalSize - writeIdx;
                                                            int copyLen = Math.min(shard.length, bytesLeft);
                                                            if (copyLen > 0) {
                                                                System.arraycopy(shard, 0, assembled, writeIdx, copyLen);
                                                                writeIdx += copyLen;
                                                            } else {
                                                                break;
                                                            }
                                                        }
                                                        frameAssemblyState.result = assembled;
                                                        frameAssemblyState.dataSlots = new byte[0][];
                                                        frameAssemblyState.paritySlots = new byte[0][];
                                                        Function1 groupCompletedCallback = frameAssembler.onComplete;
                                                        if (groupCompletedCallback != null) {
                                                            groupCompletedCallback.invoke(sequence);
                                                        }
                                                        // Bitrate sample: bytes received since the first shard, once
                                                        // enough shards arrived over a long enough window.
                                                        if (frameAssemblyState.missing == 0 && frameAssemblyState.received >= 16) {
                                                            long elapsed2 = frameAssemblyState.firstArrival;
                                                            if (timeMicros > elapsed2) {
                                                                long dtMicros = timeMicros - elapsed2;
                                                                if (dtMicros >= 300) {
                                                                    Function1 bitrateCallback = frameAssembler.onBitrate;
                                                                    if (bitrateCallback != null) {
                                                                        bitrateCallback.invoke((((double) frameAssemblyState.totalBytes) * 8000000.0d) / ((double) dtMicros));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Runs after every accepted shard, whether or not
                                                    // the group completed.
                                                    frameAssembler.flush();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (packetKind == 6) {
                                // Kind 6 hands the decrypted payload to the data sink once the
                                // stream is ready.
                                if (mediaStream.ready) {
                                    Function1 byteSink = mediaStream.dataSink;
                                    if (byteSink != null) {
                                        byteSink.invoke(mediaPacket.payload);
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
