/*
 * Runs one remote-desktop session screen. onCreate builds the view tree (a zoomable stage holding
 * the video surface and cursor, a gesture overlay, a hidden text input view, status text, a
 * reconnect button, a fading top bar and a bottom key bar) and then calls connect, which picks a
 * network target and starts a StreamController with this activity's listeners attached. Keys,
 * touches and bar buttons become small packets that all pass through sendBytes, which merges plain
 * cursor moves before handing input to the session's sender. Zoom and pan live in zoom, panX and
 * panY; transformView and moveCursorTo change them, updateLayout clamps and applies them, and
 * toRemotePoint inverts them. finish and onDestroy shut the session down, and onDestroy also stops
 * video, audio, listings and the network callback.
 */
package com.ralrefen.skylight.android;

import unnamed.Clamp;
import unnamed.Checks;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActionAdapter;
import unnamed.SessionMenuAction;
import unnamed.ActivityCallback;
import unnamed.AudioPlayer;
import unnamed.BarButtons;
import unnamed.BarHider;
import unnamed.BridgeConfig;
import unnamed.ButtonClickListener;
import unnamed.CancelTask;
import unnamed.ComputerRecord;
import unnamed.ConnectRequest;
import unnamed.ConnectionTarget;
import unnamed.CursorView;
import unnamed.DefaultNetworkCallback;
import unnamed.DelayedSendTask;
import unnamed.DialogButtonListener;
import unnamed.DialogCancelListener;
import unnamed.LocalComputerInfo;
import unnamed.ByteUtils;
import unnamed.InputSender;
import unnamed.InsetsHelper;
import unnamed.KeyButtonAction;
import unnamed.KeyCodeMap;
import unnamed.ListingJob;
import unnamed.ListingResultHandler;
import unnamed.DiscoveryHelper;
import unnamed.SessionMessageHandler;
import unnamed.NoOpAction;
import unnamed.DiscoveryListener;
import unnamed.Packet;
import unnamed.PasswordConnectListener;
import unnamed.PasswordEditorListener;
import unnamed.PasswordKeyListener;
import unnamed.PhraseTicker;
import unnamed.PeerInfo;
import unnamed.QualityOption;
import unnamed.RemoteSession;
import unnamed.RootInsetsListener;
import unnamed.RootLayoutListener;
import unnamed.SessionCallback;
import unnamed.SessionEventCallback;
import unnamed.SessionInputView;
import unnamed.SessionEventHandler;
import unnamed.EventDispatcher;
import unnamed.SessionStateCallback;
import unnamed.SessionTask;
import unnamed.SettingsStore;
import unnamed.StatsSnapshot;
import unnamed.StreamController;
import unnamed.SurfaceCallback;
import unnamed.ConnectionFactory;
import unnamed.DispatchRunnable;
import unnamed.GestureView;
import unnamed.SwitchTask;
import unnamed.UploadTask;
import unnamed.ValuePair;
import unnamed.VideoDecoder;
import unnamed.StreamSettings;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class SessionActivity extends Activity {
    public static final int NONE;
    public HorizontalScrollView barScroll;
    /**
     * Position within phraseOrder of the waiting phrase now shown by updatePhrase.
     */
    public int phraseIndex;
    public SessionInputView inputView;
    public TextView status;
    public boolean phrasesActive;
    /**
     * The running target listing started by discoverTargets; discoverTargets and onDestroy cancel
     * both listing jobs before anything replaces them.
     */
    public ListingJob listingTask;
    public ListingJob otherListingTask;
    public LinearLayout bar;
    /**
     * Reset to false by every connect call.
     */
    public boolean retriedPaths;
    public HorizontalScrollView keyBar;
    public DefaultNetworkCallback networkCallback;
    public Network lastNetwork;
    public TextView toolbarHint;
    // The session's latest statistics and round trip in milliseconds (null until they come), which toolbarHint
    // shows while "showStats" is on.
    public StatsSnapshot stats;
    public Double roundTrip;
    public boolean networkChanged;
    /**
     * Size of the remote picture; updateLayout leaves the layout alone while either side is zero.
     */
    public int remoteWidth;
    public AlertDialog passwordDialog;
    public int remoteHeight;
    public boolean keepAspect;
    /**
     * Translation of the stage in screen pixels, applied with the pivot at the top-left and kept
     * in range by updateLayout.
     */
    public float panX;
    public Button reconnectButton;
    public SettingsStore store;
    public ComputerRecord computer;
    public ConnectionTarget target;
    public StreamController session;
    public RemoteSession remoteInfo;
    public boolean streamActive;
    public VideoDecoder decoder;
    public float panY;
    public FrameLayout root;
    /**
     * Passed to the session inside StreamSettings by sendVideoSettings.
     */
    public long videoBitrate;
    public FrameLayout stage;
    public SurfaceView surface;
    /**
     * Modifier masks latched from the key bar; they are ORed into the next key's flags and cleared
     * once that key has been sent.
     */
    public long stickyModifiers;
    public CursorView cursor;
    /**
     * Modifier masks currently held down, tracked from key down and up events; sendKeyCombo only
     * presses the ones missing from here, and onPause clears it.
     */
    public long heldModifiers;
    public boolean surfaceCreated;
    public int reconnectAttempts;
    /**
     * When set, connect refuses to start without a typed password and shows the prompt instead.
     */
    public boolean alwaysAskPassword;
    public String lastError;
    /**
     * Set by both finish and onDestroy before the session is shut down.
     */
    public boolean finishing;
    public boolean keyBarShown;
    public int lastTouchX;
    public int lastTouchY;
    public int pointerCount;
    /**
     * Empty means no password typed yet; applyPassword fills it from the prompt.
     */
    public String password = "";
    public final AudioPlayer audioPlayer = new AudioPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Always between 1 and 5, because transformView clamps every change.
     */
    public float zoom = 1.0F;
    /**
     * Remote cursor position as fractions of the picture, starting at the centre; moveCursorTo
     * keeps both in 0..1.
     */
    public double cursorX = 0.5;
    public double cursorY = 0.5;
    public QualityOption quality = QualityOption.Balanced;
    /**
     * Posted by showBar to hide the top bar four seconds after it was last shown.
     */
    public final BarHider hideBarTask = new BarHider(this, (byte) 0);
    /**
     * Twelve waiting phrases; startPhrases shuffles their indices into phraseOrder.
     */
    public final List phrases = CollectionsKt.listOf(new String[]{"Knocking on your computer\u2019s door\u2026",
            "Taking the scenic route to your desktop\u2026", "Your pixels are packing their bags\u2026",
            "Rolling out the digital red carpet\u2026", "Warming up the tiny internet hamsters\u2026",
            "Finding your window to elsewhere\u2026", "Asking your desktop to say hello\u2026",
            "Putting the remote in remote control\u2026", "Making room for one more screen\u2026",
            "A little screen magic is on the way\u2026", "Bringing your desk a little closer\u2026",
            "Sending a friendly digital wave\u2026"});
    /**
     * A shuffled list of indices into phrases, empty until startPhrases runs.
     */
    public List phraseOrder = CollectionsKt.emptyList();
    /**
     * Second line shown under the current phrase in the status view.
     */
    public String statusPhrase = "Connecting\u2026";
    /**
     * Posted by startPhrases three seconds after showing the first phrase; onDestroy and
     * startPhrases remove it.
     */
    public final PhraseTicker phraseTicker = new PhraseTicker(this, (byte) 2);
    /**
     * ceil(zoom) limited to 1..3; transformView resends the video settings only when this value
     * changes.
     */
    public int renderScale = 1;
    // Move mode: touches pan and zoom the local view only (the bar's Move button).
    public boolean panMode;
    // GestureView divides trackpad motion by the picture size times this.
    public float cursorScale = 1.0F;
    public boolean connectedOnce;
    // The host screens are blanked.
    public boolean screensBlanked;
    /**
     * True between onResume and onPause.
     */
    public boolean foreground;
    // The id of the remote display being shown.
    public int shownDisplayId;

    static {
        NONE = 0;
    }

    /** Accepts the code once it is exactly six digits, ignoring whitespace. */
    public static final void verifyCode(EditText input, Function1 keep, boolean canSave, CheckBox keepBox,
            AlertDialog dialog, Ref.BooleanRef submitted, Function1 onCode) {
        String text = input.getText().toString();
        StringBuilder builder = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (!Checks.isWhitespace(c)) {
                builder.append(c);
            }
        }
        String code = builder.toString();
        if (code.length() == 6) {
            for (int i = 0; i < code.length(); i++) {
                char c = code.charAt(i);
                // ':' is the character right after '9', so this rejects anything outside '0'..'9'.
                if ('0' > c || c >= ':') {
                    return;
                }
            }
            // keep receives true only when saving is allowed and the box is ticked.
            keep.invoke(canSave && keepBox.isChecked());
            dialog.dismiss();
            // The submitted flag makes onCode run at most once even when verifyCode is reached
            // again from another button or key.
            if (!submitted.element) {
                submitted.element = true;
                onCode.invoke(code);
            }
        }
    }

    /**
     * Takes the typed password from the prompt, closes the prompt, restarts nearby discovery and
     * reconnects with a target chosen by connect itself.
     */
    public static final void applyPassword(SessionActivity activity, EditText input) {
        Dialog dialog = activity.passwordDialog;
        if (dialog != null) {
            dialog.setOnCancelListener(null);
        }
        Dialog shown = activity.passwordDialog;
        if (shown != null) {
            shown.dismiss();
        }
        activity.passwordDialog = null;
        activity.password = input.getText().toString();
        activity.getIntent().putExtra("remember", false);
        // Stops the current service discovery (stop errors are ignored) and releases the multicast
        // lock, so startDiscovery begins again from a cleared state before connect(null) reads the
        // discovered computers.
        DiscoveryHelper discovery = ((FarwinkApp) activity.getApplication()).getNearby();
        DiscoveryListener listener = (DiscoveryListener) discovery.discoveryListener;
        if (listener != null) {
            try {
                ((NsdManager) discovery.nsdManager).stopServiceDiscovery(listener);
            } catch (Exception e) {}
        }
        discovery.discoveryListener = null;
        WifiManager.MulticastLock lock = (WifiManager.MulticastLock) discovery.multicastLock;
        if (lock != null) {
            lock.release();
        }
        discovery.multicastLock = null;
        discovery.startDiscovery();
        activity.connect(null);
    }

    /**
     * Adds a plain key-bar button that runs action when tapped.
     */
    public static final void addKey(LinearLayout layout, SessionActivity activity, String label, Function0 action) {
        layout.addView(BarButtons.create(activity, label, new ActionAdapter(action, (byte) 3)));
    }

    /** A sticky modifier button; shown in brackets while it is latched. */
    public static final void addModifierKey(LinearLayout layout, SessionActivity activity, String label, long mask) {
        // The label is fixed when the button is built, so buildKeyBar must run again whenever
        // stickyModifiers changes, as dispatchKeyEvent does after clearing them.
        layout.addView(BarButtons.create(activity,
                (activity.stickyModifiers & mask) != 0L ? "[" + label + "]" : label,
                new KeyButtonAction(activity, mask)));
    }

    /**
     * Cancels any running fade, shows the bar fully opaque and moves the pending hide to four
     * seconds from now; removing the old callback first makes repeated calls extend the delay
     * instead of queueing several hides.
     */
    public final void showBar() {
        bar.animate().cancel();
        bar.setAlpha(1.0F);
        bar.setVisibility(0);
        Handler handler = this.handler;
        BarHider hider = this.hideBarTask;
        handler.removeCallbacks(hider);
        handler.postDelayed(hider, 4000L);
    }

    public final void showToast(boolean longMsg, String text) {
        // true selects Toast.LENGTH_LONG (1), false LENGTH_SHORT (0).
        Toast.makeText(this, text, longMsg ? 1 : 0).show();
    }

    /**
     * Zooms about the focus point and then pans by dx, dy. The pan is rescaled by the real zoom
     * ratio, after clamping, so the stage point under the focus stays put: at zoom 1 with panX 0,
     * focusX 100 and factor 2, zoom becomes 2 and panX becomes 100 - 100 * 2 = -100, and stage x
     * 100 still lands at 100 * 2 - 100 = 100.
     */
    public final void transformView(float factor, float focusX, float focusY, float dx, float dy) {
        float oldZoom = zoom;
        float newZoom = zoom = Clamp.floatIn(factor * oldZoom, 1.0F, 5.0F);
        float offsetX = focusX - panX;
        float ratio = newZoom / oldZoom;
        panX = focusX - offsetX * ratio + dx;
        panY = focusY - (focusY - panY) * ratio + dy;
        updateLayout();
        // zoom 2.3 gives scale 3 and zoom 1.0 gives 1; sendVideoSettings multiplies the requested
        // size by the same value.
        int scale = Math.min(3, Math.max(1, (int) Math.ceil(zoom)));
        if (scale != renderScale) {
            renderScale = scale;
            sendVideoSettings();
        }
    }

    /** Blocks screenshots while the password has to be typed and no trusted key is stored. */
    public final void updateSecureFlag() {
        if (alwaysAskPassword) {
            // A stored "trustedBy-" entry that is missing or fails to decode counts as no trusted
            // key.
            String trusted = ((SharedPreferences) store.delegate).getString("trustedBy-".concat(computer.id), null);
            if ((trusted != null ? ByteUtils.decode(trusted) : null) == null) {
                // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
                // screenshots and screen recordings.
                getWindow().addFlags(8192);
                return;
            }
        }
        getWindow().clearFlags(8192);
    }

    public final void showPasswordPrompt(String message) {
        Dialog dialog = passwordDialog;
        // Does nothing while a prompt is already open, so later calls with other messages don't
        // stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            EditText input = new EditText(this);
            input.setSingleLine(true);
            // 129 is a text input with the password variation, so typed characters are masked.
            input.setInputType(129);
            input.setHint("Password");
            input.setImportantForAutofill(8);
            input.setImeOptions(2);
            input.setOnEditorActionListener(new PasswordEditorListener(this, input));
            input.setOnKeyListener(new PasswordKeyListener(this, input));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            passwordDialog = builder.setTitle("Password for " + computer.name).setMessage(message).setView(input)
                    .setPositiveButton("Connect", new PasswordConnectListener(this, input, (byte) 0))
                    .setNegativeButton("Cancel", new DialogButtonListener(this, (byte) 1))
                    .setOnCancelListener(new DialogCancelListener(this, (byte) 0))
                    .show();
            input.requestFocus();
            Dialog shown = passwordDialog;
            if (shown != null) {
                Window window = shown.getWindow();
                if (window != null) {
                    // Asks for the soft keyboard to be visible as the dialog opens, since focus
                    // has just been put in the field.
                    window.setSoftInputMode(4);
                }
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Key code 4 is the Back key; letting the system handle it leads to onBackPressed and the
        // disconnect question.
        if (event.getKeyCode() == 4) {
            return super.dispatchKeyEvent(event);
        }
        // Keys with no remote mapping fall through to normal handling; every mapped key is
        // consumed from here on, even when nothing is sent.
        Integer remoteCode = KeyCodeMap.lookupKeyCode(event.getKeyCode());
        if (remoteCode != null) {
            int code = remoteCode;
            InputDevice device = event.getDevice();
            // Keys from a physical device, and any modifier key, send separate down and up
            // packets; other keys from a virtual keyboard go to the else branch below.
            if (device != null && !device.isVirtual() || KeyCodeMap.modifierMask(code) != null) {
                // Auto-repeats of a modifier key are swallowed so the held set is only changed by
                // real presses and releases.
                if (event.getRepeatCount() <= 0 || KeyCodeMap.modifierMask(code) == null) {
                    Long mask = KeyCodeMap.modifierMask(code);
                    // A modifier key down adds its mask to heldModifiers and a key up removes it;
                    // the packet carries the whole new set so the remote side can mirror it.
                    if (mask != null) {
                        int action = event.getAction();
                        long current = this.heldModifiers;
                        long held;
                        if (action == 0) {
                            held = mask | current;
                        } else {
                            held = ~mask & current;
                        }
                        this.heldModifiers = held;
                        if (code != 57) {
                            Packet packet = new Packet(12);
                            packet.putByte(7);
                            packet.putKeyCode(code);
                            packet.putFlags(held);
                            sendBytes(packet.build());
                            return true;
                        }
                        // For code 57 the mask is still tracked, but a packet goes out only on key
                        // down, carrying the modifiers read from the event instead of the held
                        // set; its key up sends nothing.
                        if (event.getAction() == 0) {
                            long mods = KeyCodeMap.modifiersOf(event);
                            Packet packet = new Packet(12);
                            packet.putByte(7);
                            packet.putKeyCode(57);
                            packet.putFlags(mods);
                            sendBytes(packet.build());
                            return true;
                        }
                    } else {
                        // Ordinary keys carry the event's own modifiers plus any latched key-bar
                        // modifiers; actions other than down and up are swallowed without sending.
                        long mods = KeyCodeMap.modifiersOf(event) | stickyModifiers;
                        if (event.getAction() == 0) {
                            Packet packet = new Packet(12);
                            packet.putByte(5);
                            packet.putKeyCode(code);
                            packet.putFlags(mods);
                            sendBytes(packet.build());
                            return true;
                        }
                        if (event.getAction() == 1) {
                            Packet packet = new Packet(12);
                            packet.putByte(6);
                            packet.putKeyCode(code);
                            packet.putFlags(mods);
                            sendBytes(packet.build());
                            // Latched modifiers last for one key only; rebuilding the key bar
                            // removes their brackets.
                            if (stickyModifiers != 0L) {
                                stickyModifiers = 0L;
                                buildKeyBar();
                            }
                        }
                    }
                }
            } else if (event.getAction() == 0) {
                // soft keyboards send a full press and release at once
                sendKeyCombo(code, KeyCodeMap.modifiersOf(event) | stickyModifiers);
                // Latched modifiers are used by one combination and then cleared.
                if (stickyModifiers != 0L) {
                    stickyModifiers = 0L;
                    buildKeyBar();
                    return true;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Requires a live session; the request is refused only when remote info is known and says
     * files are not shared, so it still goes through before that info arrives.
     */
    public final void downloadFile(String remotePath) {
        StreamController current = this.session;
        if (current == null) {
            return;
        }
        RemoteSession remote = this.remoteInfo;
        if (remote != null && !remote.fileTransfer) {
            showToast(false, "The remote computer doesn't share files.");
            return;
        }
        SessionEventHandler onDone = new SessionEventHandler(this, current, (byte) 2);
        current.scheduler.executeNow(new DispatchRunnable(current, onDone, remotePath, (byte) 15));
    }

    /**
     * Back and the bar's close button lead here; the positive button's listener carries out the
     * disconnect.
     */
    public final void confirmDisconnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Disconnect from " + computer.name + "?")
                .setPositiveButton("Disconnect", new DialogButtonListener(this, (byte) 0))
                .setNegativeButton("Cancel", null).show();
    }

    @Override
    public final void finish() {
        // The session is shut down with the same task connect uses for the session it replaces.
        finishing = true;
        StreamController current = this.session;
        if (current != null) {
            current.scheduler.executeNow(new SessionTask(current, (byte) 3));
        }
        super.finish();
    }

    /**
     * Chooses a target, drops any previous session and starts a new one. req, when given, already
     * names the target and is passed on to the new session.
     */
    public final void connect(ConnectRequest req) {
        // With no typed password the pending request is cancelled; applyPassword later fills the
        // password and calls connect(null).
        if (alwaysAskPassword && this.password.length() == 0) {
            if (req != null) {
                req.cancel();
            }
            showPasswordPrompt("This computer requires its password and a verification code every time you connect.");
            return;
        }
        reconnectButton.setVisibility(8);
        startPhrases();
        FarwinkApp app = (FarwinkApp) getApplication();
        app.getNearby().startDiscovery();
        LocalComputerInfo localHost = null;
        // A discovered local computer matches only by host id, and an empty hostId never matches.
        for (Object item : app.getNearby().computers) {
            LocalComputerInfo candidate = (LocalComputerInfo) item;
            if (computer.hostId.length() > 0 && candidate.id.equals(computer.hostId)) {
                localHost = candidate;
                break;
            }
        }
        PrivateNet net = app.getPrivateNet();
        PeerInfo peer = null;
        // A private-network peer matches by device id (when hostId is non-empty), or when its
        // address or host name equals the saved address.
        if (net.isRunning()) {
            for (Object item : net.peers) {
                PeerInfo candidate = (PeerInfo) item;
                if (computer.hostId.length() > 0 && candidate.deviceId.equals(computer.hostId)
                        || candidate.address.equals(computer.address)
                        || candidate.hostName.equals(computer.address)) {
                    peer = candidate;
                    break;
                }
            }
        }
        retriedPaths = false;
        ConnectionTarget next;
        // Target priority: the request's own target, then a local-network match, then a
        // private-network peer on port 47800 with the network's bridge config, then the parsed
        // saved address, and finally the previous target when parsing fails.
        if (req != null) {
            next = req.target;
        } else if (localHost != null) {
            next = new ConnectionTarget(localHost.host, localHost.port, computer.name, "Local network", null);
        } else if (peer != null) {
            next = new ConnectionTarget(peer.address, 47800, computer.name, "Private network", net.bridgeConfig);
        } else {
            next = ConnectionFactory.parseAddress(computer.address);
            if (next == null) {
                next = this.target;
            }
        }
        this.target = next;
        // The old session is taken out of the field and shut down before its replacement is
        // created, so only one session is ever stored here.
        StreamController previous = this.session;
        this.session = null;
        if (previous != null) {
            previous.scheduler.executeNow(new SessionTask(previous, (byte) 3));
        }
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, in which case
        // received files go to internal storage.
        File folder = externalFilesDir == null ? getFilesDir() : externalFilesDir;
        String maker = Build.MANUFACTURER;
        if (maker.length() > 0) {
            // Only the first letter is upper-cased: maker "acme" and model "X1" give "Acme X1".
            maker = String.valueOf(maker.charAt(0)).toUpperCase(Locale.ROOT) + maker.substring(1);
        }
        String deviceName = maker + " " + Build.MODEL;
        StreamController newSession = new StreamController(this.target, this.password, deviceName, folder,
                new SessionCallback(this, (byte) 10), req);
        this.session = newSession;
        newSession.decoder = this.decoder;
        newSession.connectionListener = new SwitchTask(newSession, this, (byte) 20);
        newSession.closeListener = new SessionEventCallback(this, (byte) 0);
        // The device key and the key stored for this computer are handed to the session; a missing
        // or undecodable stored key becomes null.
        newSession.clientKey = store.trustedDeviceKey(false);
        String trusted = ((SharedPreferences) store.delegate).getString("trustedBy-".concat(computer.id), null);
        newSession.trustedKey = trusted != null ? ByteUtils.decode(trusted) : null;
        newSession.trustListener = new ActivityCallback(this, (byte) 7);
        newSession.passwordListener = new SessionStateCallback(this, newSession, (byte) 13);
        newSession.infoListener = new SessionEventHandler(newSession, this);
        // A new session starts with no stream and with screens not blanked.
        streamActive = false;
        screensBlanked = false;
        newSession.frameSizeListener = new SessionCallback(this, (byte) 5);
        newSession.errorListener = new SessionEventCallback(this, (byte) 1);
        newSession.cursorListener = new SessionCallback(this, (byte) 6);
        newSession.clipboardListener = new SessionCallback(this, (byte) 7);
        newSession.fileOfferListener = new SessionCallback(this, (byte) 11);
        newSession.fileListener = new SessionCallback(this, (byte) 0);
        newSession.statsListener = new SessionCallback(this, (byte) 1);
        newSession.audioListener = new SessionCallback(this, (byte) 2);
        newSession.statusListener = new SessionCallback(this, (byte) 3);
        newSession.pingListener = new SessionCallback(this, (byte) 4);
        newSession.blankScreensSink = new SessionCallback(this, (byte) 12);
        // The start task is queued last, after every listener is attached.
        newSession.scheduler.executeNow(new SessionTask(newSession, (byte) 0));
    }

    /**
     * Truncates: at density 2.75, dp(24) is 66.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final boolean isTrackpadMode() {
        return store.isTrackpadEnabled();
    }

    public final void hideSystemUi() {
        // From API 30 the insets controller hides the status and navigation bars; older versions
        // use 4102, the legacy hide-navigation, fullscreen and immersive-sticky flags together.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsHelper.prepare(getWindow());
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                InsetsHelper.configure(insetsController);
            }
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(4102);
    }

    /** Local network targets first, then the private network and a host parsed from the address. */
    public final ValuePair collectTargets() {
        FarwinkApp app = (FarwinkApp) getApplication();
        List known = app.getNearby().computers;
        DiscoveryHelper discovery = app.getNearby();
        // elapsedRealtime is in milliseconds, the same clock as the times stored as each recent
        // entry's second value.
        long now = SystemClock.elapsedRealtime();
        ArrayList fresh = new ArrayList<>();
        for (Object entry : ((LinkedHashMap) discovery.recent).values()) {
            // adverts heard within the last 15 seconds
            if (now - ((Number) ((ValuePair) entry).second).longValue() < 15000L) {
                fresh.add(entry);
            }
        }
        ArrayList freshHosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fresh, 10));
        for (Object entry : fresh) {
            freshHosts.add((LocalComputerInfo) ((ValuePair) entry).first);
        }
        // Known computers and fresh adverts can overlap; matching here is by host id only, unlike
        // connect, which also falls back to address matches.
        List candidates = CollectionsKt.plus(known, freshHosts);
        ArrayList matching = new ArrayList<>();
        for (Object item : candidates) {
            LocalComputerInfo host = (LocalComputerInfo) item;
            if (computer.hostId.length() > 0 && host.id.equals(computer.hostId)) {
                matching.add(item);
            }
        }
        ArrayList localTargets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Object item : matching) {
            LocalComputerInfo host = (LocalComputerInfo) item;
            localTargets.add(new ConnectionTarget(host.host, host.port, computer.name, "Local network", null));
        }
        // Duplicates are removed by host and port, keeping the first and preserving order, so two
        // adverts for the same host and port give one target.
        HashSet seen = new HashSet<>();
        ArrayList uniqueLocal = new ArrayList<>();
        for (Object item : localTargets) {
            ConnectionTarget candidate = (ConnectionTarget) item;
            if (seen.add(new ValuePair(candidate.host, candidate.port))) {
                uniqueLocal.add(item);
            }
        }
        PrivateNet net = app.getPrivateNet();
        ArrayList otherTargets = new ArrayList<>();
        PeerInfo peer = null;
        if (net.isRunning()) {
            for (Object item : net.peers) {
                PeerInfo candidate = (PeerInfo) item;
                if (computer.hostId.length() > 0 && candidate.deviceId.equals(computer.hostId)
                        || candidate.address.equals(computer.address)
                        || candidate.hostName.equals(computer.address)) {
                    peer = candidate;
                    break;
                }
            }
        }
        // Unlike connect, a private-network target is only offered when the network has a bridge
        // config.
        if (peer != null) {
            BridgeConfig bridge = net.bridgeConfig;
            if (bridge != null) {
                otherTargets.add(new ConnectionTarget(peer.address, 47800, computer.name, "Private network", bridge));
            }
        }
        ConnectionTarget parsed = ConnectionFactory.parseAddress(computer.address);
        if (parsed != null) {
            otherTargets.add(parsed);
        }
        // first holds the local-network targets, second the private-network and parsed ones;
        // discoverTargets passes them as separate lists.
        return new ValuePair(uniqueLocal, otherTargets);
    }

    public final void updateLayout() {
        float width = root.getWidth();
        float height = root.getHeight();
        // Nothing happens until the root has been laid out and the remote size is known, so this
        // is safe to call early.
        if (!(width <= 0.0F) && !(height <= 0.0F)) {
            if (remoteWidth > 0 && remoteHeight > 0) {
                // Fits the picture inside the root: a 2400x1080 root and a 1920x1080 picture give
                // scale 1; with keepAspect the picture is 1920x1080 with a 240 left margin,
                // otherwise in landscape it is stretched to 2400x1080.
                float scale = Math.min(width / remoteWidth, height / remoteHeight);
                // in landscape the picture is stretched to the whole screen unless the aspect is kept
                boolean fill = !keepAspect && width > height;
                int pictureWidth = fill ? (int) width : (int) (remoteWidth * scale);
                int pictureHeight = fill ? (int) height : (int) (remoteHeight * scale);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surface.getLayoutParams();
                if (params.width != pictureWidth || params.height != pictureHeight) {
                    params.width = pictureWidth;
                    params.height = pictureHeight;
                    // 51 is top|left gravity, so the margins below position the picture
                    // absolutely.
                    params.gravity = 51;
                    surface.setLayoutParams(params);
                }
                params.leftMargin = (int) ((width - pictureWidth) / 2.0F);
                params.topMargin = (int) ((height - pictureHeight) / 2.0F);
                surface.setLayoutParams(params);
                int left = params.leftMargin;
                int top = params.topMargin;
                // The cursor view's picture rect is the reference that toRemotePoint and moveCursorTo
                // map coordinates through.
                cursor.setPicture(new RectF(left, top, left + pictureWidth, top + pictureHeight));
                float rootWidth = root.getWidth();
                float rootHeight = root.getHeight();
                // Pan may go from the point where the zoomed stage's far edge meets the screen
                // edge, with 40% slack past either end: width 1000 at zoom 2 allows panX in
                // -1400..400, and at zoom 1, -400..400.
                float minX = rootWidth - zoom * rootWidth;
                float marginX = rootWidth * 0.4F;
                panX = Clamp.floatIn(panX, minX - marginX, marginX);
                float minY = rootHeight - zoom * rootHeight;
                float marginY = rootHeight * 0.4F;
                panY = Clamp.floatIn(panY, minY - marginY, marginY);
                // The pivot is at the top-left, so a screen point is stage * zoom + pan.
                // transformView, moveCursorTo and toRemotePoint all depend on this.
                stage.setPivotX(0.0F);
                stage.setPivotY(0.0F);
                stage.setScaleX(zoom);
                stage.setScaleY(zoom);
                stage.setTranslationX(panX);
                stage.setTranslationY(panY);
                cursor.invalidate();
            }
        }
    }

    /**
     * Sends a button press at the current cursor position; clicks is clamped to fit one byte, and
     * sendBytes records the button as held until the matching up.
     */
    public final void sendPointerDown(int button, int clicks) {
        double x = this.cursorX;
        double y = this.cursorY;
        Packet packet = new Packet(24);
        packet.putByte(2);
        packet.putByte(button);
        packet.putDouble(x);
        packet.putDouble(y);
        packet.putByte(Clamp.intIn(clicks, 0, 255));
        sendBytes(packet.build());
    }

    /**
     * Sends the button release; sendBytes removes the button from the held set, so later plain
     * moves can be merged again.
     */
    public final void sendPointerUp(int button, int clicks) {
        double x = this.cursorX;
        double y = this.cursorY;
        Packet packet = new Packet(24);
        packet.putByte(3);
        packet.putByte(button);
        packet.putDouble(x);
        packet.putDouble(y);
        packet.putByte(Clamp.intIn(clicks, 0, 255));
        sendBytes(packet.build());
    }

    /** Moves the remote cursor and pans a zoomed picture so the cursor stays away from the edges. */
    public final void moveCursorTo(double x, double y) {
        // Both coordinates are clamped to 0..1 before being shown locally and sent.
        this.cursorX = Clamp.doubleIn(x, 0.0, 1.0);
        double clampedY = cursorY = Clamp.doubleIn(y, 0.0, 1.0);
        CursorView view = this.cursor;
        view.pointX = Clamp.doubleIn(this.cursorX, 0.0, 1.0);
        view.pointY = Clamp.doubleIn(clampedY, 0.0, 1.0);
        view.invalidate();
        double currentX = this.cursorX;
        double currentY = this.cursorY;
        Packet packet = new Packet(20);
        packet.putByte(1);
        packet.putDouble(currentX);
        packet.putDouble(currentY);
        sendBytes(packet.build());
        // Auto-panning only applies when zoomed in; 1.01 allows for small float error around zoom
        // 1.
        if (zoom <= 1.01F) {
            return;
        }
        RectF picture = cursor.getPicture();
        double left = picture.left;
        // Screen position of the cursor: its point within the picture, moved by the picture
        // offset, then scaled by zoom and shifted by pan.
        float screenX = (float) (this.cursorX * picture.width() + left) * zoom + panX;
        double top = picture.top;
        float screenY = (float) (cursorY * picture.height() + top) * zoom + panY;
        // Keeps the cursor at least 60dp from each screen edge: at density 2.75 the edge is 165px,
        // so a cursor at screen x 100 raises panX by 65; updateLayout then clamps the new pan.
        float edge = dp(60);
        if (screenX < edge) {
            panX = edge - screenX + panX;
        } else if (screenX > root.getWidth() - edge) {
            panX = panX - (screenX - (root.getWidth() - edge));
        }
        if (screenY < edge) {
            panY = edge - screenY + panY;
        } else if (screenY > root.getHeight() - edge) {
            panY = panY - (screenY - (root.getHeight() - edge));
        }
        updateLayout();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles the file picker result (request 7) only when the user confirmed (RESULT_OK is
        // -1).
        if (requestCode == 7 && resultCode == -1 && intent != null) {
            ArrayList uris = new ArrayList<>();
            ClipData clipData = intent.getClipData();
            // A multiple selection arrives as ClipData, a single file as the intent's data URI.
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else {
                Uri data = intent.getData();
                if (data != null) {
                    uris.add(data);
                }
            }
            RemoteSession remote = this.remoteInfo;
            // Refused only when remote info is known and says it doesn't accept files; before that
            // info arrives the upload is attempted.
            if (remote != null && !remote.fileTransfer) {
                showToast(false, "The remote computer doesn't accept files.");
                return;
            }
            for (Object item : uris) {
                Uri uri = (Uri) item;
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String name = "File";
                long size = -1L;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            if (nameIndex >= 0) {
                                name = Objects.requireNonNull(cursor.getString(nameIndex));
                            }
                            int sizeIndex = cursor.getColumnIndex("_size");
                            if (sizeIndex >= 0) {
                                size = cursor.getLong(sizeIndex);
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            ExceptionsKt.addSuppressed(e, closeError);
                        }
                        throw e;
                    }
                    cursor.close();
                }
                // Files whose size could not be read are skipped without a message, since the
                // upload task is given the size up front.
                if (size >= 0L) {
                    StreamController current = this.session;
                    if (current != null) {
                        SwitchTask onDone = new SwitchTask(this, uri, (byte) 21);
                        current.scheduler.executeNow(new UploadTask(current, onDone, name, size));
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes directly; it asks first.
        confirmDisconnect();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.store = ((FarwinkApp) getApplication()).getStore();
        // The "computer" and "host" extras are required; requireNonNull throws when either is
        // missing.
        String computerId = Objects.requireNonNull(getIntent().getStringExtra("computer"));
        ComputerRecord saved = null;
        for (Object item : store.getComputers()) {
            if (Checks.areEqual(((ComputerRecord) item).id, computerId)) {
                saved = (ComputerRecord) item;
                break;
            }
        }
        // An unknown id gets an unsaved record named "Computer" whose address is the host extra.
        this.computer = saved == null
                ? new ComputerRecord(computerId, "Computer", Objects.requireNonNull(getIntent().getStringExtra("host")), null, 56)
                : saved;
        String host = Objects.requireNonNull(getIntent().getStringExtra("host"));
        // Defaults are port 47800 and the "Local network" path; a bridge config exists only when
        // bridgePort is positive, with a missing token becoming empty.
        int port = getIntent().getIntExtra("port", 47800);
        String name = computer.name;
        String pathExtra = getIntent().getStringExtra("path");
        String path = pathExtra == null ? "Local network" : pathExtra;
        int bridgePort = getIntent().getIntExtra("bridgePort", 0);
        BridgeConfig bridge;
        if (bridgePort > 0) {
            String token = getIntent().getStringExtra("bridgeToken");
            bridge = new BridgeConfig(bridgePort, token == null ? "" : token);
        } else {
            bridge = null;
        }
        this.target = new ConnectionTarget(host, port, name, path, bridge);
        String passwordExtra = getIntent().getStringExtra("password");
        password = passwordExtra != null ? passwordExtra : "";
        quality = store.getQuality();
        // 128 is FLAG_KEEP_SCREEN_ON, keeping the display awake during the session.
        getWindow().addFlags(128);
        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(-16777216);
        this.root = rootLayout;
        this.stage = new FrameLayout(this);
        this.surface = new SurfaceView(this);
        this.cursor = new CursorView(this);
        // The surface starts at 1x1; updateLayout gives it its real size once the remote picture
        // size is known.
        stage.addView(surface, new FrameLayout.LayoutParams(1, 1));
        stage.addView(cursor, new FrameLayout.LayoutParams(-1, -1));
        root.addView(stage, new FrameLayout.LayoutParams(-1, -1));
        // Children added later draw on top, so the gesture overlay covers the stage, and the
        // status text, bar and key bar sit above it.
        GestureView overlay = new GestureView(this, this);
        root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        SessionInputView input = inputView = new SessionInputView(this,
                new SessionMessageHandler(1, this, SessionActivity.class, "typeText", "typeText(Ljava/lang/String;)V", 0, (byte) 5),
                new SessionMenuAction(this, (byte) 11),
                new SessionMessageHandler(1, this, SessionActivity.class, "softKey", "softKey(Landroid/view/KeyEvent;)Z", 0, (byte) 6));
        root.addView(input, new FrameLayout.LayoutParams(1, 1));
        TextView statusView = new TextView(this);
        statusView.setTextColor(-1);
        statusView.setTextSize(16.0F);
        statusView.setGravity(17);
        statusView.setPadding(dp(24), dp(24), dp(24), dp(24));
        statusView.setText("Connecting\u2026");
        status = statusView;
        root.addView(statusView, new FrameLayout.LayoutParams(-1, -1));
        Button button = new Button(this);
        button.setText("Reconnect");
        button.setVisibility(8);
        button.setOnClickListener(new ButtonClickListener(button, this));
        reconnectButton = button;
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-2, -2, 81);
        buttonParams.bottomMargin = dp(110);
        root.addView(button, buttonParams);
        LinearLayout barLayout = new LinearLayout(this);
        barLayout.setOrientation(0);
        barLayout.setPadding(dp(8), dp(8), dp(8), dp(8));
        bar = barLayout;
        barLayout.addView(BarButtons.create(this, "\u2715", new SessionMenuAction(this, (byte) 12)));
        bar.addView(BarButtons.create(this, "\u2328\ufe0e", new SessionMenuAction(this, (byte) 13)));
        // The mode button's label shows the current input mode; setOnClickListener replaces the
        // listener given to create with one that is handed the button view.
        TextView modeButton = BarButtons.create(this, store.isTrackpadEnabled() ? "Trackpad" : "Touch", new NoOpAction((byte) 5));
        modeButton.setOnClickListener(new ButtonClickListener(this, modeButton, (byte) 0));
        bar.addView(modeButton);
        TextView moveButton = BarButtons.create(this, "Move", new NoOpAction((byte) 6));
        moveButton.setOnClickListener(new ButtonClickListener(this, moveButton, (byte) 1));
        bar.addView(moveButton);
        bar.addView(BarButtons.create(this, "Paste", new SessionMenuAction(this, (byte) 14)));
        bar.addView(BarButtons.create(this, "\u2022\u2022\u2022", new SessionMenuAction(this, (byte) 15)));
        TextView hint = new TextView(this);
        hint.setTextColor(Color.argb(200, 255, 255, 255));
        hint.setTextSize(11.0F);
        hint.setPadding(dp(8), 0, 0, 0);
        hint.setGravity(16);
        toolbarHint = hint;
        bar.addView(hint);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(bar);
        scroll.setHorizontalScrollBarEnabled(false);
        barScroll = scroll;
        // The top bar scrolls sideways so every button stays reachable on narrow screens; the key
        // bar below starts hidden.
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -2, 8388659));
        HorizontalScrollView keys = new HorizontalScrollView(this);
        keys.setVisibility(8);
        keys.setHorizontalScrollBarEnabled(false);
        keys.setBackgroundColor(Color.argb(220, 30, 30, 34));
        keyBar = keys;
        root.addView(keys, new FrameLayout.LayoutParams(-1, -2, 80));
        // buildKeyBar replaces keyBar's children, so keyBar has to be assigned before this call.
        buildKeyBar();
        setContentView(root);
        surface.getHolder().addCallback(new SurfaceCallback(this));
        root.addOnLayoutChangeListener(new RootLayoutListener(this));
        root.setOnApplyWindowInsetsListener(new RootInsetsListener(this));
        hideSystemUi();
        // Called after every view exists, because connect hides the reconnect button and
        // startPhrases writes to the status view.
        connect(null);
        ConnectivityManager manager = (ConnectivityManager) getSystemService("connectivity");
        DefaultNetworkCallback callback = new DefaultNetworkCallback(this, (byte) 1);
        // Registration failures are ignored, leaving networkCallback null so onDestroy skips
        // unregistering.
        try {
            manager.registerDefaultNetworkCallback(callback);
            networkCallback = callback;
        } catch (Exception e) {}
    }

    @Override
    public final void onDestroy() {
        // Cancels both target listings so their callbacks don't arrive after the activity is gone.
        ListingJob listing = listingTask;
        if (listing != null) {
            listing.executor.executeNow(new CancelTask(listing, (byte) 0));
        }
        ListingJob other = otherListingTask;
        if (other != null) {
            other.executor.executeNow(new CancelTask(other, (byte) 0));
        }
        DefaultNetworkCallback callback = networkCallback;
        if (callback != null) {
            try {
                ((ConnectivityManager) getSystemService("connectivity")).unregisterNetworkCallback(callback);
            } catch (Exception e) {}
        }
        // Stops the phrase rotation so the ticker no longer updates the status view.
        phrasesActive = false;
        handler.removeCallbacks(phraseTicker);
        super.onDestroy();
        finishing = true;
        StreamController current = this.session;
        if (current != null) {
            current.scheduler.executeNow(new SessionTask(current, (byte) 3));
        }
        VideoDecoder player = this.decoder;
        if (player != null) {
            player.stop();
            player.releaseCodec();
        }
        // The audio worker is stopped by clearing its flag and interrupting its thread.
        AudioPlayer worker = this.audioPlayer;
        worker.active = false;
        worker.thread.interrupt();
    }

    @Override
    public final void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        foreground = false;
        // Packet type 8 also makes sendBytes clear its held mouse buttons; heldModifiers is reset
        // to match.
        if (heldModifiers != 0L) {
            // release everything still held on the remote side
            sendBytes(new byte[]{8});
            heldModifiers = 0L;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /** Presses the missing modifiers, taps the key, then releases those modifiers in reverse order. */
    public final void sendKeyCombo(int code, long mods) {
        ValuePair[] modifierKeys = new ValuePair[4];
        modifierKeys[0] = new ValuePair(55, 1048576L);
        modifierKeys[1] = new ValuePair(56, 131072L);
        modifierKeys[2] = new ValuePair(58, 524288L);
        modifierKeys[3] = new ValuePair(59, 262144L);
        List modifiers = CollectionsKt.listOf(modifierKeys);
        long held = this.heldModifiers;
        long missing = mods & ~held;
        for (ValuePair pair : (List<ValuePair>) modifiers) {
            int key = ((Number) pair.first).intValue();
            long mask = ((Number) pair.second).longValue();
            if ((missing & mask) != 0L) {
                held |= mask;
                Packet packet = new Packet(12);
                packet.putByte(7);
                packet.putKeyCode(key);
                packet.putFlags(held);
                sendBytes(packet.build());
            }
        }
        Packet down = new Packet(12);
        down.putByte(5);
        down.putKeyCode(code);
        down.putFlags(held);
        sendBytes(down.build());
        Packet up = new Packet(12);
        up.putByte(6);
        up.putKeyCode(code);
        up.putFlags(held);
        sendBytes(up.build());
        List reversed;
        // With four modifiers the reversing branch always runs; releases go in the opposite order
        // to the presses.
        if (modifiers.size() <= 1) {
            reversed = CollectionsKt.toList(modifiers);
        } else {
            reversed = CollectionsKt.toMutableList(modifiers);
            Collections.reverse(reversed);
        }
        for (ValuePair pair : (List<ValuePair>) reversed) {
            int key = ((Number) pair.first).intValue();
            long mask = ((Number) pair.second).longValue();
            if ((missing & mask) != 0L) {
                held &= ~mask;
                Packet packet = new Packet(12);
                packet.putByte(7);
                packet.putKeyCode(key);
                packet.putFlags(held);
                sendBytes(packet.build());
            }
        }
    }

    public final void sendVideoSettings() {
        RemoteSession remote = this.remoteInfo;
        // Does nothing until remote info has arrived.
        if (remote != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int scale = Math.min(3, Math.max(1, (int) Math.ceil(zoom)));
            // With "matchScreen" (on by default) the request is the screen's long side by its
            // short side times the render scale: 2400x1080 at scale 3 asks for 7200x3240;
            // otherwise both are 0.
            int width = ((SharedPreferences) store.delegate).getBoolean("matchScreen", true)
                    ? Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * scale : 0;
            int height = ((SharedPreferences) store.delegate).getBoolean("matchScreen", true)
                    ? Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * scale : 0;
            Display display = surface.getDisplay();
            // Rounds the display refresh rate to the nearest whole number and keeps it within
            // 1..120, assuming 60 when the surface has no display yet.
            int refreshRate = Clamp.intIn((int) ((display != null ? display.getRefreshRate() : 60.0F) + 0.5F), 1, 120);
            StreamController current = this.session;
            if (current != null) {
                // Audio is requested only when it is enabled here and the remote side supports it.
                boolean audio = store.isAudioEnabled() && remote.audioSupported;
                boolean codec = (Boolean) VideoDecoder.hevcSupported.getValue();
                StreamSettings settings = new StreamSettings(videoBitrate, quality, audio, width, height, codec, refreshRate);
                current.scheduler.executeNow(new EventDispatcher(current, settings, (byte) 2));
            }
        }
    }

    /**
     * Starts a fresh listing of reachable targets for this computer, cancelling any running one;
     * onFailed goes to the completion handler.
     */
    public final void discoverTargets(Function0 onFailed) {
        ListingJob listing = listingTask;
        if (listing != null) {
            listing.executor.executeNow(new CancelTask(listing, (byte) 0));
        }
        ListingJob other = otherListingTask;
        if (other != null) {
            other.executor.executeNow(new CancelTask(other, (byte) 0));
        }
        otherListingTask = null;
        ValuePair targets = collectTargets();
        List local = (List) targets.first;
        List others = (List) targets.second;
        SessionCallback onFound = new SessionCallback(this, (byte) 9);
        ListingResultHandler onDone = new ListingResultHandler(this, onFailed, (byte) 20);
        ListingJob job = new ListingJob(onFound);
        job.onDone = onDone;
        DispatchRunnable task = new DispatchRunnable(local, others, job, (byte) 12);
        job.executor.executeNow(task);
        listingTask = job;
    }

    public final void buildKeyBar() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(0);
        layout.setPadding(dp(4), dp(6), dp(4), dp(6));
        RemoteSession remote = this.remoteInfo;
        // A remote OS name starting with "Windows", in any case, switches the modifier labels; the
        // masks stay the same.
        boolean windows = remote != null && remote.osName.regionMatches(true, 0, "Windows", 0, 7);
        addKey(layout, this, "Esc", new SessionMenuAction(this, (byte) 0));
        addKey(layout, this, "Tab", new SessionMenuAction(this, (byte) 2));
        addModifierKey(layout, this, windows ? "Ctrl" : "\u2318", 1048576L);
        addModifierKey(layout, this, windows ? "Alt" : "\u2325", 524288L);
        addModifierKey(layout, this, "\u21e7", 131072L);
        addModifierKey(layout, this, windows ? "Win" : "\u2303", 262144L);
        addKey(layout, this, "\u2190", new SessionMenuAction(this, (byte) 3));
        addKey(layout, this, "\u2191", new SessionMenuAction(this, (byte) 4));
        addKey(layout, this, "\u2193", new SessionMenuAction(this, (byte) 5));
        addKey(layout, this, "\u2192", new SessionMenuAction(this, (byte) 6));
        addKey(layout, this, "Del", new SessionMenuAction(this, (byte) 7));
        addKey(layout, this, "Home", new SessionMenuAction(this, (byte) 8));
        addKey(layout, this, "End", new SessionMenuAction(this, (byte) 9));
        addKey(layout, this, "PgUp", new SessionMenuAction(this, (byte) 10));
        addKey(layout, this, "PgDn", new SessionMenuAction(this, (byte) 1));
        // Adds F1 to F12, each button given its index 0..11.
        for (int index = 0; index < 12; index++) {
            addKey(layout, this, "F" + (index + 1), new KeyButtonAction(this, index, (byte) 0));
        }
        // The bar is rebuilt from scratch on each call, so its bracketed modifier labels always
        // match stickyModifiers.
        keyBar.removeAllViews();
        keyBar.addView(layout);
    }

    /** Converts a screen point to a position within the remote picture, both axes in 0..1. */
    public final ValuePair toRemotePoint(float x, float y) {
        RectF picture = cursor.getPicture();
        // Returns null until updateLayout has given the picture a width.
        if (picture.width() <= 0.0F) {
            return null;
        }
        // Inverts the stage transform, stage = (screen - pan) / zoom, then takes the position
        // within the picture: at zoom 2, panX -100, picture left 0 and width 1000, screen x 300
        // gives stage x 200 and 0.2.
        float offsetX = x - panX;
        float currentZoom = zoom;
        float stageY = (y - panY) / currentZoom;
        Double normalizedX = Clamp.doubleIn((offsetX / currentZoom - picture.left) / picture.width(), 0.0, 1.0);
        Double normalizedY = Clamp.doubleIn((stageY - picture.top) / picture.height(), 0.0, 1.0);
        return new ValuePair(normalizedX, normalizedY);
    }

    public final void scrollBy(double x, double y, int finger) {
        // A negative finger sends three zero bytes after the amounts; otherwise the finger number
        // follows, then 0 and 1.
        if (finger < 0) {
            Packet packet = new Packet(24);
            packet.putByte(4);
            packet.putDouble(x);
            packet.putDouble(y);
            packet.putByte(0);
            packet.putByte(0);
            packet.putByte(0);
            sendBytes(packet.build());
            return;
        }
        Packet packet = new Packet(24);
        packet.putByte(4);
        packet.putDouble(x);
        packet.putDouble(y);
        packet.putByte(finger);
        packet.putByte(0);
        packet.putByte(1);
        sendBytes(packet.build());
    }

    /**
     * Queues input for the remote computer. Plain moves are coalesced while no button is held;
     * anything else flushes the pending move first and keeps the held-button set up to date.
     */
    public final void sendBytes(byte[] bytes) {
        RemoteSession remote = this.remoteInfo;
        // Input is dropped only once remote info says input is disabled; before that info arrives
        // it is sent.
        if (remote == null || remote.inputEnabled) {
            StreamController current = this.session;
            if (current != null) {
                InputSender sender = current.sender;
                synchronized (sender.lock) {
                    // The packet is copied under the sender's lock, so a caller reusing its array
                    // cannot change what is queued.
                    byte[] copy = Arrays.copyOf(bytes, bytes.length);
                    Integer kind = copy.length == 0 ? null : (int) copy[0];
                    // An empty packet, any non-move packet, or a move while a button is held (a
                    // drag) is sent at once; only plain moves with no button held are merged.
                    if (kind == null || (kind.intValue() != 1 || !sender.heldButtons.isEmpty())) {
                        byte[] pending = sender.pendingMove;
                        sender.pendingMove = null;
                        sender.flushScheduled = false;
                        // The pending move is taken out and the generation bumped; the delayed
                        // flush task was given the generation current when it was scheduled.
                        sender.generation += 1L;
                        // The second byte names the button: press (2) adds it to the held set,
                        // release (3) removes it, and type 8 clears the set.
                        if (kind != null && kind.intValue() == 2 && copy.length > 1) {
                            sender.heldButtons.add(Integer.valueOf(copy[1]));
                        } else if (kind != null && kind.intValue() == 3 && copy.length > 1) {
                            sender.heldButtons.remove(Integer.valueOf(copy[1]));
                        } else if (kind != null && kind.intValue() == 8) {
                            sender.heldButtons.clear();
                        }
                        sender.queue.executeNow(new DispatchRunnable(pending, sender, copy, (byte) 4));
                    } else {
                        // A newer move replaces any unsent one, so only the latest position goes
                        // out, and at most one delayed flush is scheduled at a time.
                        sender.pendingMove = copy;
                        if (!sender.flushScheduled) {
                            sender.flushScheduled = true;
                            long generation = sender.generation;
                            sender.queue.executeNow(new DelayedSendTask(sender, generation, (byte) 0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after startPhrases, because phraseOrder is empty until then.
     */
    public final void updatePhrase() {
        int index = ((Number) phraseOrder.get(phraseIndex)).intValue();
        Object phrase = phrases.get(index);
        status.setText(phrase + "\n\n" + statusPhrase);
    }

    /** Shuffles the waiting phrases so the same one never opens two connections in a row. */
    public final void startPhrases() {
        phrasesActive = false;
        Handler handler = this.handler;
        PhraseTicker ticker = this.phraseTicker;
        handler.removeCallbacks(ticker);
        SharedPreferences sharedPreferences = getSharedPreferences("skylight-connection-phrases", 0);
        List shuffled = CollectionsKt.toMutableList(CollectionsKt.getIndices(phrases));
        Collections.shuffle(shuffled);
        ArrayList order = new ArrayList<>(shuffled);
        // If the first shuffled phrase was also first last time, the first two are swapped: [4, 9,
        // ...] with a stored lastStart of 4 becomes [9, 4, ...], and 9 is saved.
        if (((Number) order.get(0)).intValue() == sharedPreferences.getInt("lastStart", -1)) {
            int first = ((Number) order.get(0)).intValue();
            order.set(0, order.get(1));
            order.set(1, first);
        }
        sharedPreferences.edit().putInt("lastStart", ((Number) order.get(0)).intValue()).apply();
        phraseOrder = order;
        phraseIndex = 0;
        statusPhrase = "Connecting\u2026";
        phrasesActive = true;
        updatePhrase();
        // The first phrase is shown at once and the ticker takes over after three seconds.
        handler.postDelayed(ticker, 3000L);
    }
}
