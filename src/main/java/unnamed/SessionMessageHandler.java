/*
 * Serves as one Function1 whose kind byte, fixed at construction, picks which of eleven behaviours
 * invoke runs against the bound receiver c. Kind 0 releases or cancels a node's pending calls.
 * Kind 1 handles a handshake reply: it checks the remote's Ed25519 signature, agrees a secret, and
 * on a later Ok reply checks a confirmation MAC before handing a new channel to onReady. Kind 3
 * decrypts relay records and reassembles fragments into typed messages that are delivered or
 * queued. Kinds 5 and 6 turn typed text and hardware keys into key combos, and kind 9 turns keys
 * into text edits. The remaining kinds forward errors, failure messages, tap offsets, mouse
 * handlers and outgoing frames. Each branch casts both o and c to the types it needs, and kinds 6
 * and 9 return booleans instead of Unit.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.ralrefen.skylight.android.SessionActivity;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

import androidx.compose.ui.geometry.Offset;

import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SessionMessageHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the branch in invoke: 0 through 9 have their own cases, and any other value falls to
     * the default that queues a frame.
     */
    public final byte kind;
    // The bound receiver (the superclass's receiver), under the name the branches read.
    public final Object c;

    /**
     * Hands the reference metadata to FunctionReferenceImpl and also keeps target in c for the
     * branches to cast.
     */
    public SessionMessageHandler(final int arity, final Object target, final Class clazz, final String functionName, final String signature, final int flags, final byte kind) {
        super(arity, target, clazz, functionName, signature, flags);
        this.kind = kind;
        this.c = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            // o is a Boolean. True delegates to releaseCalls. False cancels every stored call by
            // launching a CancelCall for each one, then empties the slot map and drops the
            // fallback.
            case 0: {
                final boolean release = (boolean) o;
                final AbstractClickableNode activeSession = (AbstractClickableNode) this.c;
                final SlotMap slots = activeSession.slots;
                if (release) {
                    activeSession.releaseCalls();
                }
                else {
                    // Cancellations are launched only when pending is non-null. The slot map is
                    // cleared and fallback is reset on this path either way.
                    if (activeSession.pending != null) {
                        final Object[] values = slots.values;
                        final long[] controlBytes = slots.controlBytes;
                        // Each control word covers eight slots; a byte below 0x80 marks an occupied slot.
                        for (int length = controlBytes.length - 2, i = 0; i <= length; ++i) {
                            long group = controlBytes[i];
                            // For each byte, the mask keeps 0x80 only when that byte has its top
                            // bit set and its lowest bit clear. A word is skipped only when all
                            // eight bytes match, because then none of them can mark an occupied
                            // slot.
                            if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                                // For i < length, ~(i - length) is non-negative and the shift
                                // gives 0, so count is 8. For i == length, ~0 is -1 and the shift
                                // gives 1, so the last word scans only 7 slots.
                                final int count = 8 - (~(i - length) >>> 31);
                                for (int k = 0; k < count; ++k) {
                                    // Tests the lowest byte. The shift at the end of the loop
                                    // brings the next slot's byte down.
                                    if ((0xFFL & group) < 128L) {
                                        final PendingCall call = (PendingCall) values[(i << 3) + k];
                                        // Each occupied slot's call is cancelled in its own
                                        // coroutine with mode byte 0. The slots are cleared only
                                        // after the scan, so the loop still sees every value.
                                        CoroutineLauncher.launch(activeSession.scope(), null, new CancelCall(activeSession, call, null, (byte) 0), 3);
                                    }
                                    group >>= 8;
                                }
                                // Only the final, 7-slot word yields a count other than 8, so this
                                // break ends the scan there.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                        }
                        // The fallback call is not in the slot map and is cancelled separately,
                        // with mode byte 1.
                        final PendingCall fallback = activeSession.fallback;
                        if (fallback != null) {
                            CoroutineLauncher.launch(activeSession.scope(), null, new CancelCall(activeSession, fallback, null, (byte) 1), 3);
                        }
                    }
                    slots.clear();
                    activeSession.fallback = null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final byte[] reply = (byte[]) o;
                // getClass forces a NullPointerException on a null reply before any state changes.
                reply.getClass();
                final HandshakeState handshakeState = (HandshakeState) this.c;
                // Marked as replied before validation, so even an empty or malformed reply counts
                // as a reply.
                handshakeState.replied = true;
                if (reply.length == 0) {
                    handshakeState.fail("Unexpected reply from the remote computer.", null);
                    return Unit.INSTANCE;
                }
                // body holds everything after the leading type byte.
                final byte[] body = ByteUtils.copyRange(1, reply, reply.length);
                // The type byte is read unsigned, so 0x82 gives 130 rather than -126.
                final int typeCode = reply[0] & 0xFF;
                final MessageType messageType = (MessageType) MessageType.byCode.get(typeCode);
                int branch;
                if (messageType == null) {
                    branch = -1;
                }
                else {
                    // An unknown code gives -1, and any type that the table does not map to 1 or 2
                    // also reaches the default failure.
                    branch = HandshakeStateMappings.BRANCH_OF_TYPE[messageType.ordinal()];
                }
                switch (branch) {
                    case 1: {
                        final int version;
                        final byte[] firstKey;
                        final byte[] secondKey;
                        final byte[] signingKey;
                        final byte[] hostId;
                        final String hostName;
                        final String userName;
                        final boolean screenLocked;
                        final byte[] signature;
                        final RemoteInfo remoteInfo;
                        try {
                            // Fields are read in a fixed order: version, three 32-byte keys, a
                            // 16-byte host id, two strings, a flag and a 64-byte signature. Any
                            // exception from the reader ends in the generic failure.
                            final ByteReader byteReader = new ByteReader(body, body.length);
                            version = byteReader.readShort();
                            firstKey = byteReader.readBytes(32);
                            secondKey = byteReader.readBytes(32);
                            signingKey = byteReader.readBytes(32);
                            hostId = byteReader.readBytes(16);
                            hostName = ByteReader.readString(byteReader);
                            userName = ByteReader.readString(byteReader);
                            screenLocked = byteReader.readBoolean();
                            signature = byteReader.readBytes(64);
                            int trailing;
                            // The trailing int is read only when bytes remain, so replies without
                            // it are accepted with 0.
                            if (body.length - byteReader.position > 0) {
                                trailing = byteReader.readInt();
                            }
                            else {
                                trailing = 0;
                            }
                            remoteInfo = new RemoteInfo(version, firstKey, secondKey, signingKey, hostId, hostName, userName, screenLocked, signature, trailing);
                        }
                        catch (Exception ex) {
                            handshakeState.fail("Unexpected reply from the remote computer.", null);
                            return Unit.INSTANCE;
                        }
                        // Only version 1 is accepted. A malformed reply fails with the generic
                        // message before this check is reached.
                        if (version != 1) {
                            handshakeState.fail("The remote computer is running an incompatible version of Skylight.", ResultCode.VersionMismatch);
                            return Unit.INSTANCE;
                        }
                        // The signed data is a digest over the local nonce followed by the fields
                        // re-encoded in read order. The signature and the trailing int are left
                        // out. Any change to this encoding order makes every signature check fail.
                        final byte[][] signedParts = new byte[2][];
                        signedParts[0] = handshakeState.localNonce;
                        final ByteWriter writer = new ByteWriter();
                        writer.writeShort(version);
                        ByteWriter.writeBytes(writer, firstKey);
                        ByteWriter.writeBytes(writer, secondKey);
                        ByteWriter.writeBytes(writer, signingKey);
                        ByteWriter.writeBytes(writer, hostId);
                        writer.writeString(hostName);
                        writer.writeString(userName);
                        writer.writeByte(screenLocked ? 1 : 0);
                        signedParts[1] = writer.toByteArray();
                        final byte[] signed = SecureRandomHolder.digest(signedParts);
                        boolean verified;
                        try {
                            // Wrong key or signature lengths, and any exception from the library,
                            // all count as unverified rather than propagating.
                            if (signingKey.length == 32 && signature.length == 64) {
                                final Ed25519Signer signer = new Ed25519Signer();
                                // The false argument puts the Bouncy Castle signer into
                                // verification mode with the remote's signing key.
                                signer.init(false, new Ed25519PublicKeyParameters(signingKey, 0));
                                signer.update(signed, 0, signed.length);
                                verified = signer.verifySignature(signature);
                            }
                            else {
                                verified = false;
                            }
                        }
                        catch (Exception ex) {
                            verified = false;
                        }
                        final byte[] sharedSecret;
                        try {
                            // A bad signature and a failed key agreement end in the same identity
                            // failure, and no state is stored in either case.
                            if (!verified) {
                                throw new ProtocolException("signature");
                            }
                            sharedSecret = handshakeState.localKey.agree(remoteInfo.exchangeKey);
                        }
                        catch (Exception ex) {
                            handshakeState.fail("The remote computer's identity could not be verified.", null);
                            return Unit.INSTANCE;
                        }
                        // The remote info is stored only after both checks pass. The Ok branch
                        // later needs it.
                        handshakeState.remote = remoteInfo;
                        final byte[] savedSecret = handshakeState.savedSecret;
                        final byte[] savedIdentity = handshakeState.savedIdentity;
                        final int remoteFlags = remoteInfo.flags;
                        // True only when flag bits 0x1 and 0x8 are both set, both saved values
                        // exist, and the saved identity matches the remote identity key. For
                        // example, flags 0x9 qualify and 0x1 alone does not. MessageDigest.isEqual
                        // compares in constant time.
                        final boolean trusted = ((remoteFlags & 0x1) != 0x0 && (remoteFlags & 0x8) != 0x0 && savedSecret != null && savedIdentity != null) ? MessageDigest.isEqual(savedIdentity, remoteInfo.identityKey) : false;
                        // The continuation carries the shared secret and the signed digest. The
                        // step wraps it, and the authenticator or the default path drives it.
                        final AuthContinuation continuation = new AuthContinuation(handshakeState, remoteInfo, trusted, sharedSecret, signed, (byte) 0);
                        final AuthStep step = new AuthStep(handshakeState, trusted, continuation, remoteInfo, (byte) 1);
                        final Authenticator authenticator = handshakeState.authenticator;
                        if (authenticator != null) {
                            authenticator.accept(remoteInfo, step);
                        }
                        else {
                            // With no authenticator, the step runs at once as if the user had
                            // accepted.
                            step.handle(Boolean.TRUE);
                        }
                        return Unit.INSTANCE;
                    }
                    case 2: {
                        Byte first;
                        if (body.length == 0) {
                            first = null;
                        }
                        else {
                            first = body[0];
                        }
                        // An empty body has no result byte and gets the generic failure.
                        if (first == null) {
                            handshakeState.fail("Unexpected reply from the remote computer.", null);
                            return Unit.INSTANCE;
                        }
                        final byte byteValue = first;
                        // The result byte is read unsigned and matched by a linear search over
                        // ResultCode.all. The first code that matches wins.
                        final int resultValue = byteValue & 0xFF;
                        final Iterator iterator = ResultCode.all.iterator();
                        ResultCode resultCode = null;
                        while (iterator.hasNext()) {
                            final ResultCode candidate = (ResultCode) iterator.next();
                            if (candidate.code == resultValue) {
                                resultCode = candidate;
                                break;
                            }
                        }
                        if (resultCode == null) {
                            handshakeState.fail("Unexpected reply from the remote computer.", null);
                            return Unit.INSTANCE;
                        }
                        // Any non-Ok code fails with its own message. BadPassword gets a wording
                        // that also mentions the verification code once codeSent is set.
                        if (resultCode != ResultCode.Ok) {
                            handshakeState.fail(resultCode == ResultCode.BadPassword && handshakeState.codeSent
                                    ? "The password or verification code is incorrect." : resultCode.message, resultCode);
                            return Unit.INSTANCE;
                        }
                        final DelegateMeasure proof = handshakeState.proof;
                        final RemoteInfo remote = handshakeState.remote;
                        // Needs the proof and remote from earlier steps and at least 33 bytes: the
                        // result byte plus a 32-byte confirmation. Any bytes past 33 are ignored.
                        if (proof != null && remote != null && body.length >= 33) {
                            final byte[] confirmation = ByteUtils.copyRange(1, body, 33);
                            final byte[] confirmKey = (byte[]) proof.confirmKey;
                            final byte[][] macParts = new byte[2][];
                            macParts[0] = "host-confirm".getBytes(StandardCharsets.UTF_8);
                            macParts[1] = (byte[]) proof.transcript;
                            // The confirmation must equal a MAC, under confirmKey, over the label
                            // and the transcript. A mismatch, or missing state, falls through to
                            // the verification failure below.
                            if (MessageDigest.isEqual(confirmation, SecureRandomHolder.mac(confirmKey, macParts))) {
                                // The new relay channel gets the proof's send and receive keys and
                                // reuses the handshake's transport and executor.
                                final SecureChannel channel = new SecureChannel(new RelayChannel(handshakeState.transport, handshakeState.executor, (byte[]) proof.sendKey, (byte[]) proof.receiveKey), remote);
                                final ChannelReadyListener onReady = handshakeState.onReady;
                                if (onReady != null) {
                                    // onReady is cleared before it is called, so a repeated Ok
                                    // reply cannot deliver a second channel.
                                    handshakeState.onReady = null;
                                    onReady.handle(channel);
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        handshakeState.fail("The connection could not be verified.", null);
                        return Unit.INSTANCE;
                    }
                    default: {
                        handshakeState.fail("Unexpected reply from the remote computer.", null);
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2: {
                final Throwable t = (Throwable) o;
                ((ConnectionCallback) this.c).onError(t);
                return Unit.INSTANCE;
            }
            case 3: {
                final byte[] record = (byte[]) o;
                record.getClass();
                final RelayChannel relayChannel = (RelayChannel) this.c;
                final ArrayList pendingMessages = relayChannel.pendingMessages;
                final Transport transport = relayChannel.transport;
                // Records that arrive after close are dropped without being counted.
                if (relayChannel.closed) {
                    return Unit.INSTANCE;
                }
                // Counts ciphertext length, including records that later fail.
                relayChannel.bytesReceived += record.length;
                byte[] plain;
                try {
                    final CipherState cipher = relayChannel.cipher;
                    cipher.getClass();
                    // Each record takes a nonce from the cipher state before decryption. A null
                    // result and a thrown exception both fail the channel and close the transport.
                    plain = ((TypedHolder) cipher.engine).decryptChaCha20(cipher.nextNonce(), record, null, 0, record.length);
                    if (plain == null) {
                        throw new ProtocolException("Received data that failed decryption.");
                    }
                }
                catch (Exception ex) {
                    relayChannel.fail("The connection was tampered with or corrupted.");
                    transport.close();
                    return Unit.INSTANCE;
                }
                // Every plaintext needs a type byte and a continuation byte. Shorter records close
                // the connection.
                if (plain.length < 2) {
                    relayChannel.fail("Received a malformed record.");
                    transport.close();
                    return Unit.INSTANCE;
                }
                final int payloadLength = plain.length - 2;
                // Caps buffered payload at 67108864 bytes (64 MiB), written as a subtraction from
                // the limit. With 67108000 already buffered, a 900-byte payload exceeds the
                // remaining 864 and closes the connection.
                if (payloadLength <= 67108864 - relayChannel.bufferedBytes) {
                    relayChannel.bufferedBytes += payloadLength;
                    final int typeCode = plain[0] & 0xFF;
                    final byte more = plain[1];
                    final HashMap fragments = relayChannel.fragments;
                    // A non-zero second byte means further fragments of this message follow.
                    if (more != 0) {
                        Object buffer;
                        // Partial messages are keyed by type code, so at most one message per type
                        // can be under assembly at a time.
                        if ((buffer = fragments.get(typeCode)) == null) {
                            buffer = new ByteArrayOutputStream();
                            fragments.put(typeCode, buffer);
                        }
                        ((ByteArrayOutputStream) buffer).write(plain, 2, plain.length - 2);
                        return Unit.INSTANCE;
                    }
                    // On the final fragment, earlier parts are joined with this one. With no
                    // earlier parts, the payload is just this record's bytes after the header.
                    final ByteArrayOutputStream collected = (ByteArrayOutputStream) fragments.remove(typeCode);
                    byte[] payload;
                    if (collected != null) {
                        collected.write(plain, 2, plain.length - 2);
                        payload = collected.toByteArray();
                    }
                    else {
                        payload = ByteUtils.copyRange(2, plain, plain.length);
                    }
                    final MessageType messageType = (MessageType) MessageType.byCode.get(typeCode);
                    if (messageType == null) {
                        // Unknown message types are discarded, and their bytes are released from
                        // the buffered count.
                        relayChannel.bufferedBytes -= payload.length;
                        return Unit.INSTANCE;
                    }
                    if (messageType == MessageType.Bye) {
                        relayChannel.ended = true;
                        // The payload is read as a UTF-8 reason. An empty one falls back to a
                        // default message.
                        String reason = new String(payload, StandardCharsets.UTF_8);
                        if (reason.length() == 0) {
                            reason = "The remote computer ended the session.";
                        }
                        relayChannel.fail(reason);
                        return Unit.INSTANCE;
                    }
                    final Authenticator handler = relayChannel.handler;
                    // Delivers directly only when nothing is queued, so a new message never
                    // overtakes older queued ones.
                    if (handler != null && pendingMessages.isEmpty()) {
                        relayChannel.bufferedBytes -= payload.length;
                        handler.accept(messageType, payload);
                        return Unit.INSTANCE;
                    }
                    // Up to 256 messages wait in the queue. A drain task is scheduled only if a
                    // handler exists. Otherwise the messages stay queued and their bytes stay
                    // counted.
                    if (pendingMessages.size() < 256) {
                        pendingMessages.add(new Pair(messageType, payload));
                        if (handler != null) {
                            relayChannel.executor.executeNow(new QueueDrainTask(relayChannel, (byte) 0));
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    else {
                        relayChannel.fail("Received too many queued messages.");
                        transport.close();
                    }
                }
                else {
                    relayChannel.fail("Received too much buffered message data.");
                    transport.close();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ((RelayChannel) this.c).fail((String) o);
                return Unit.INSTANCE;
            }
            case 5: {
                final String typed = (String) o;
                typed.getClass();
                final SessionActivity sessionActivity = (SessionActivity) this.c;
                // Each character is mapped and sent on its own. The sticky modifiers apply to
                // every character and are cleared once at the end.
                for (int count = typed.length(), index = 0; index < count; ++index) {
                    final char ch = typed.charAt(index);
                    final int[] letterCodes = KeyCodeMap.letterCodes;
                    // Entries in charMap take priority. Otherwise the ranges below cover a-z, A-Z
                    // and 0-9, since '{', '[' and ':' are the characters right after 'z', 'Z' and
                    // '9'.
                    Pair key = (Pair) KeyCodeMap.charMap.get(ch);
                    if (key == null) {
                        if ('a' <= ch && ch < '{') {
                            // For example, 'c' maps to letterCodes[2] with FALSE, and 'C' maps to
                            // the same code with TRUE.
                            key = new Pair(letterCodes[ch - 'a'], Boolean.FALSE);
                        }
                        else if ('A' <= ch && ch < '[') {
                            key = new Pair(letterCodes[ch - 'A'], Boolean.TRUE);
                        }
                        else if ('0' <= ch && ch < ':') {
                            key = new Pair(KeyCodeMap.digitCodes[ch - '0'], Boolean.FALSE);
                        }
                        else {
                            key = null;
                        }
                    }
                    if (key != null) {
                        // The second value tells whether the key needs the 131072 modifier bit.
                        sessionActivity.sendKeyCombo(((Number) key.getFirst()).intValue(), sessionActivity.stickyModifiers | (((Boolean) key.getSecond()).booleanValue() ? KeyCodeMap.SHIFT : 0L));
                    }
                    else {
                        final RemoteSession remoteSession = sessionActivity.remoteInfo;
                        // Characters with no key mapping are sent as plain text and followed by a
                        // fixed key combo. This happens only when no remote info exists or
                        // clipboard support is enabled; otherwise the character is dropped.
                        if (remoteSession == null || remoteSession.clipboardEnabled) {
                            final StreamController session = sessionActivity.session;
                            if (session != null) {
                                session.scheduler.executeNow(new EventDispatcher(session, new PlainText(String.valueOf(ch)), (byte) 5));
                            }
                            sessionActivity.sendKeyCombo(9, 1048576L);
                        }
                    }
                }
                // The key bar is rebuilt only if sticky modifiers were actually set.
                if (sessionActivity.stickyModifiers != 0L) {
                    sessionActivity.stickyModifiers = 0L;
                    sessionActivity.buildKeyBar();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final KeyEvent keyEvent = (KeyEvent) o;
                keyEvent.getClass();
                final SessionActivity sessionActivity = (SessionActivity) this.c;
                // Only ACTION_DOWN (0) is handled. Key-up and other actions do nothing but still
                // return TRUE.
                if (keyEvent.getAction() == 0) {
                    switch (keyEvent.getKeyCode()) {
                        default: {
                            // Other keys go through the lookup, combined with the event's own
                            // modifiers. Keys the lookup does not know send nothing.
                            final Number code = KeyCodeMap.lookupKeyCode(keyEvent.getKeyCode());
                            if (code != null) {
                                sessionActivity.sendKeyCombo(code.intValue(), sessionActivity.stickyModifiers | KeyCodeMap.modifiersOf(keyEvent));
                                break;
                            }
                            break;
                        }
                        // Android's delete key
                        case 67: {
                            sessionActivity.sendKeyCombo(51, sessionActivity.stickyModifiers);
                            break;
                        }
                        // Android's enter key
                        case 66: {
                            sessionActivity.sendKeyCombo(36, sessionActivity.stickyModifiers);
                            break;
                        }
                    }
                    // Sticky modifiers are cleared after every key-down, even one that sent
                    // nothing.
                    sessionActivity.stickyModifiers = 0L;
                    sessionActivity.buildKeyBar();
                }
                return Boolean.TRUE;
            }
            case 7: {
                // Unpacks the tapped position from the Offset's packed value.
                final long offset = ((Offset) o).getPackedValue();
                final OffsetNode streamController = (OffsetNode) this.c;
                final Binding binding = (Binding) Utils.lookup(streamController, BindingLocals.BINDING);
                // Without a Binding in scope, the offset is ignored.
                if (binding != null) {
                    final StreamAction action = new StreamAction(streamController, offset);
                    CoroutineLauncher.launch(streamController.scope(), null, new Dispatch(streamController, offset, binding, action, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final Function1 objectHandler = (Function1) o;
                ((MouseBridge) this.c).handlers.add(objectHandler);
                return Unit.INSTANCE;
            }
            case 9: {
                final KeyEvent keyEvent = ((KeyEventWrapper) o).nativeKeyEvent;
                final KeyInputHandler keyInputHandler = (KeyInputHandler) this.c;
                final Focus focus = keyInputHandler.focus;
                final boolean active = keyInputHandler.active;
                TextEvent text;
                // Only key-down events that carry a non-control character can produce text.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    final DeadKeyState deadKey = keyInputHandler.deadKey;
                    deadKey.getClass();
                    final int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The high bit marks a dead key (accent) that combines with the next character.
                    if ((Integer.MIN_VALUE & unicodeChar) != 0x0) {
                        // Stores the accent without its marker bit and produces no text for this
                        // key.
                        deadKey.accent = (unicodeChar & Integer.MAX_VALUE);
                        codePoint = null;
                    }
                    else {
                        final Integer accent = deadKey.accent;
                        if (accent != null) {
                            deadKey.accent = null;
                            // getDeadChar returns 0 when the accent and character do not combine.
                            // The base character is then used, and the pending accent is dropped
                            // either way.
                            final int deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar);
                            Integer combined = deadChar;
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        }
                        else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        text = new TextEvent(new StringBuilder().appendCodePoint(codePoint).toString(), 1);
                    }
                    else {
                        text = null;
                    }
                }
                else {
                    text = null;
                }
                if (text != null) {
                    // When inactive, the text is not applied and false is returned. The dead-key
                    // state has still been updated.
                    if (active) {
                        keyInputHandler.apply(CollectionsKt.listOf(text));
                        // The focus cache is cleared after every applied edit.
                        focus.cached = null;
                        return true;
                    }
                    return false;
                }
                else if (Utils.actionOf(keyEvent) == 2) {
                    final KeyBinding find = Keymap.DEFAULT.find(keyEvent);
                    // Bindings that modify text run only while the handler is active. Other
                    // bindings, such as those that only move the selection, run regardless.
                    if (find != null && (!find.modifiesText || active)) {
                        final Flag flag = new Flag();
                        // The flag starts true. The return value is whatever the action leaves in
                        // it.
                        flag.value = true;
                        final Action action = new Action(find, keyInputHandler, flag, (byte) 17);
                        final Position position = keyInputHandler.position;
                        // The action works on a scratch DragState built from the current position,
                        // bounds, density and focus. The real value changes only through
                        // onValueChange.
                        final DragState dragState = new DragState(position, keyInputHandler.bounds, keyInputHandler.host.density(), focus);
                        action.handle(dragState);
                        // onValueChange fires only when the selection or the text actually
                        // changed.
                        if (!Anchor.same(dragState.selection, position.selection) || !Checks.equal(dragState.text, position.text)) {
                            keyInputHandler.onValueChange.handle(Position.copy(position, dragState.text, dragState.selection, 4));
                        }
                        // The owner is marked consumed whenever a binding runs, whatever the flag
                        // ends up holding.
                        keyInputHandler.owner.consumed = true;
                        return flag.value;
                    }
                    return false;
                }
                return false;
            }
            default: {
                final OutgoingFrame outgoingFrame = (OutgoingFrame) o;
                // A null frame fails here with a NullPointerException before anything is queued.
                outgoingFrame.getClass();
                ((StreamController) this.c).queueFrame(outgoingFrame);
                return Unit.INSTANCE;
            }
        }
    }
}
