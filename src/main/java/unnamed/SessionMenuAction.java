/*
 * Maps a byte to one of twenty-eight session-screen actions plus a default, each run against the
 * SessionActivity given at construction, but only when invoke() is called. The key cases pass the
 * activity's stickyModifiers to sendKeyCombo, and some of them then clear the modifiers and
 * rebuild the key bar. Case 15 builds a menu whose entries are mostly further instances of this
 * class (cases 16 to 24), alongside SwitchTask and ShortcutAction entries, and shows it in an
 * AlertDialog. The settings toggles read and write the SharedPreferences behind activity.store.
 * Cases that read store, keyBar, inputView or target need them set first; otherwise they call
 * Checks.uninitialized and then throw null, which raises a NullPointerException.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrefen.skylight.android.FarwinkApp;
import com.ralrefen.skylight.android.SessionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Runs one action of the session screen, chosen by {@code actionId}. */
public final class SessionMenuAction implements Function0 {
    /**
     * Selects the branch run by invoke(). Any value without its own case, meaning anything above
     * 27, falls to the default branch.
     */
    public final byte actionId;
    /**
     * All state that invoke() reads or changes lives on this activity; the instance keeps no state
     * of its own beyond the action id.
     */
    public final SessionActivity activity;

    /**
     * Nothing runs here. The action runs only when invoke() is called, so menu entries can hold
     * instances built ahead of time.
     */
    public SessionMenuAction(SessionActivity sessionActivity, byte b) {
        this.actionId = b;
        this.activity = sessionActivity;
    }

    @Override
    public final Object invoke() {
        // The activity is read when invoke() runs, not when the instance is built, so a toggle
        // entry made earlier still acts on the current keepAspect, store or session.
        SessionActivity activity = this.activity;
        // Every branch returns Unit.INSTANCE, so the result never reports whether the action
        // did anything.
        switch (this.actionId) {
            // Cases 0, 2 and 11 send their key with the held modifiers, then reset stickyModifiers
            // to 0 and rebuild the key bar, so a held modifier applies to one press only.
            case 0:
                activity.sendKeyCombo(53, activity.stickyModifiers);
                activity.stickyModifiers = 0L;
                activity.buildKeyBar();
                return Unit.INSTANCE;
            // Cases 1 and 3 through 10 leave stickyModifiers untouched, so the same modifiers also
            // go with the next key.
            case 1:
                activity.sendKeyCombo(121, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 2:
                activity.sendKeyCombo(48, activity.stickyModifiers);
                activity.stickyModifiers = 0L;
                activity.buildKeyBar();
                return Unit.INSTANCE;
            case 3:
                activity.sendKeyCombo(123, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 4:
                activity.sendKeyCombo(126, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 5:
                activity.sendKeyCombo(125, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 6:
                activity.sendKeyCombo(124, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 7:
                activity.sendKeyCombo(117, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 8:
                activity.sendKeyCombo(115, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 9:
                activity.sendKeyCombo(119, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 10:
                activity.sendKeyCombo(116, activity.stickyModifiers);
                return Unit.INSTANCE;
            case 11:
                activity.sendKeyCombo(51, activity.stickyModifiers);
                activity.stickyModifiers = 0L;
                activity.buildKeyBar();
                return Unit.INSTANCE;
            case 12:
                activity.confirmDisconnect();
                return Unit.INSTANCE;
            case 13: {
                Object systemService = activity.getSystemService("input_method");
                // getClass() works as a null check: a missing service fails here with a
                // NullPointerException instead of at the cast.
                systemService.getClass();
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                View keyBar = activity.keyBar;
                if (keyBar == null) {
                    Checks.uninitialized("keyBar");
                    throw null;
                }
                int visibility = keyBar.getVisibility();
                View keyInput = activity.inputView;
                if (keyInput == null) {
                    Checks.uninitialized("keyInput");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE, so a shown key bar makes this case hide the soft
                // keyboard; in any other state the input view takes focus and the keyboard is
                // shown with flag 1, SHOW_IMPLICIT.
                if (visibility == 0) {
                    inputMethodManager.hideSoftInputFromWindow(keyInput.getWindowToken(), 0);
                } else {
                    keyInput.requestFocus();
                    inputMethodManager.showSoftInput(keyInput, 1);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                RemoteSession remoteInfo = activity.remoteInfo;
                // A null remoteInfo does not block pasting; only a host that reports
                // clipboardEnabled as false does.
                if (remoteInfo != null && !remoteInfo.clipboardEnabled) {
                    activity.showToast(false, "The remote computer doesn't share its clipboard.");
                } else {
                    Object systemService2 = activity.getSystemService("clipboard");
                    systemService2.getClass();
                    ClipData clipData = ((ClipboardManager) systemService2).getPrimaryClip();
                    ClipDescription description;
                    BaseBundle extras;
                    // A clip whose description extras set IS_SENSITIVE is refused before any of
                    // its text is read.
                    if (clipData != null && (description = clipData.getDescription()) != null
                            && (extras = description.getExtras()) != null
                            && extras.getBoolean("android.content.extra.IS_SENSITIVE")) {
                        activity.showToast(false, "That clipboard item is marked sensitive, so it wasn't sent.");
                    } else {
                        String plainText = null;
                        // Only the first clip item is used, and coerceToText also turns non-text
                        // items into text; a null or empty result leads to the "nothing to paste"
                        // toast.
                        if (clipData != null && clipData.getItemCount() > 0) {
                            ClipData.Item item = clipData.getItemAt(0);
                            if (item != null) {
                                CharSequence coerceToText = item.coerceToText(activity);
                                if (coerceToText != null) {
                                    plainText = coerceToText.toString();
                                }
                            }
                        }
                        // The text goes to the session's scheduler through executeNow before the
                        // key combo is sent; the key combo is sent even when session is null and
                        // no text was queued.
                        if (plainText != null && plainText.length() != 0) {
                            StreamController streamController = activity.session;
                            if (streamController != null) {
                                PlainText text = new PlainText(plainText);
                                streamController.scheduler.executeNow(new EventDispatcher(streamController, text, (byte) 5));
                            }
                            activity.sendKeyCombo(9, 1048576L);
                        } else {
                            activity.showToast(false, "There's nothing to paste.");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                RemoteSession remoteInfo = activity.remoteInfo;
                // Entries are shown in the order they are added, and each label is fixed from the
                // state at the moment the menu is built.
                ArrayList<MenuEntry> entries = new ArrayList<>();
                // For example, with keepAspect true the entry reads "Fill Screen (landscape)", and
                // choosing it runs case 16, which sets keepAspect to false.
                String fitLabel = activity.keepAspect ? "Fill Screen (landscape)" : "Fit Original Proportions";
                entries.add(new MenuEntry(fitLabel, new SessionMenuAction(activity, (byte) 16)));
                String qualityLabel = "Quality: ".concat(activity.quality.label);
                entries.add(new MenuEntry(qualityLabel, new SessionMenuAction(activity, (byte) 20)));
                // A null remoteInfo hides the display and blank-screen entries and makes
                // windowsHost false, so the menu falls back to the other set of shortcut labels.
                if (remoteInfo != null && remoteInfo.displays.size() > 1) {
                    entries.add(new MenuEntry("Display\u2026", new SwitchTask(activity, remoteInfo, (byte) 22)));
                }
                if (remoteInfo != null && remoteInfo.canBlankScreens) {
                    String blankLabel = activity.screensBlanked ? "Show Host Screens" : "Blank Host Screens";
                    entries.add(new MenuEntry(blankLabel, new SessionMenuAction(activity, (byte) 21)));
                }
                SettingsStore settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                String soundLabel = settingsStore.isAudioEnabled() ? "Sound: on" : "Sound: off";
                entries.add(new MenuEntry(soundLabel, new SessionMenuAction(activity, (byte) 22)));
                entries.add(new MenuEntry("Send Files\u2026", new SessionMenuAction(activity, (byte) 23)));
                entries.add(new MenuEntry("Get Files\u2026", new SessionMenuAction(activity, (byte) 24)));
                // This is a case-insensitive compare of the first seven characters: "windows 11"
                // matches, while "Win" does not, because a region longer than the string gives
                // false.
                boolean windowsHost = remoteInfo != null && remoteInfo.osName.regionMatches(true, 0, "Windows", 0, 7);
                String quitLabel = windowsHost ? "Task Manager" : "Force Quit\u2026";
                // All three shortcut entries get the same windowsHost value that picked their
                // labels.
                entries.add(new MenuEntry(quitLabel, new ShortcutAction(windowsHost, activity, (byte) 0)));
                String launcherLabel = windowsHost ? "Start Menu" : "Spotlight";
                entries.add(new MenuEntry(launcherLabel, new ShortcutAction(windowsHost, activity, (byte) 1)));
                String switchLabel = windowsHost ? "Switch Apps (Alt+Tab)" : "Switch Apps (\u2318Tab)";
                entries.add(new MenuEntry(switchLabel, new ShortcutAction(activity, windowsHost)));
                settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                // The defaults here, false for showStats and true for matchScreen, are the same
                // ones cases 17 and 18 use, so when a key is missing the label and the toggle
                // agree.
                String statsLabel = ((SharedPreferences) settingsStore.delegate).getBoolean("showStats", false)
                        ? "Hide Statistics" : "Show Statistics";
                entries.add(new MenuEntry(statsLabel, new SessionMenuAction(activity, (byte) 17)));
                settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                String resolutionLabel = ((SharedPreferences) settingsStore.delegate).getBoolean("matchScreen", true)
                        ? "Stream at full resolution" : "Stream at this screen's resolution";
                entries.add(new MenuEntry(resolutionLabel, new SessionMenuAction(activity, (byte) 18)));
                entries.add(new MenuEntry("Reset Zoom", new SessionMenuAction(activity, (byte) 19)));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Labels are gathered in the same order as entries, so the index the dialog
                // reports matches the entry handed to MenuClickListener.
                ArrayList<String> labels = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(entries));
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    MenuEntry entry = entries.get(index);
                    index++;
                    labels.add((String) entry.label);
                }
                // The cast is valid because a String[] is a CharSequence[] through array
                // covariance.
                builder.setItems((CharSequence[]) labels.toArray(new String[0]), new MenuClickListener(entries, (byte) 2)).show();
                return Unit.INSTANCE;
            }
            case 16:
                // Zoom and pan are reset together with the fit-mode flip, so an earlier zoom is
                // not carried into the new layout; updateLayout then applies the change.
                activity.keepAspect ^= true;
                activity.zoom = 1.0f;
                activity.panX = 0.0f;
                activity.panY = 0.0f;
                activity.updateLayout();
                return Unit.INSTANCE;
            case 17: {
                SettingsStore settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                SharedPreferences prefs = (SharedPreferences) settingsStore.delegate;
                // The toggle reads the value with its default, negates it and writes it with
                // apply(). apply() updates the in-memory value at once, so the showStats call that
                // follows already sees the new setting.
                boolean showStats = !prefs.getBoolean("showStats", false);
                prefs.edit().putBoolean("showStats", showStats).apply();
                SessionCallback.showStats(activity);
                return Unit.INSTANCE;
            }
            case 18: {
                SettingsStore settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                SharedPreferences prefs = (SharedPreferences) settingsStore.delegate;
                // The same read, negate and apply pattern as case 17; sendVideoSettings runs only
                // after the write, so any read of matchScreen it makes sees the new value.
                boolean matchScreen = !prefs.getBoolean("matchScreen", true);
                prefs.edit().putBoolean("matchScreen", matchScreen).apply();
                activity.sendVideoSettings();
                return Unit.INSTANCE;
            }
            case 19:
                // This is the same reset as case 16, but without flipping keepAspect, and it also
                // resends the video settings.
                activity.zoom = 1.0f;
                activity.panX = 0.0f;
                activity.panY = 0.0f;
                activity.updateLayout();
                activity.sendVideoSettings();
                return Unit.INSTANCE;
            case 20: {
                List qualities = QualityOption.entries;
                AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle("Picture quality");
                ArrayList<String> labels = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(qualities));
                Iterator iterator = qualities.iterator();
                while (iterator.hasNext()) {
                    labels.add(((QualityOption) iterator.next()).label);
                }
                // The checked row is the position of the current quality in QualityOption.entries;
                // if indexOf returns -1, the dialog shows no row checked.
                title.setSingleChoiceItems((CharSequence[]) labels.toArray(new String[0]), qualities.indexOf(activity.quality),
                        new QualityClickListener(activity, qualities, (byte) 2)).show();
                return Unit.INSTANCE;
            }
            case 21: {
                StreamController streamController = activity.session;
                if (streamController != null) {
                    // Blanking is requested when screensBlanked is false, matching the "Blank Host
                    // Screens" label shown in that state.
                    boolean blank = !activity.screensBlanked;
                    // Only the command is queued here; screensBlanked itself is not changed in
                    // this class.
                    streamController.scheduler.executeNow(new ScreenBlankCommand(streamController, blank));
                }
                return Unit.INSTANCE;
            }
            case 22: {
                SettingsStore settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                boolean soundOn = !settingsStore.isAudioEnabled();
                ((SharedPreferences) settingsStore.delegate).edit().putBoolean("audio", soundOn).apply();
                // The worker flag and video settings are updated after the preference is written,
                // from a fresh isAudioEnabled() read.
                AudioPlayer worker = activity.audioPlayer;
                settingsStore = activity.store;
                if (settingsStore == null) {
                    Checks.uninitialized("store");
                    throw null;
                }
                // muted is set to the inverse of the new audio setting, so turning sound off gives
                // muted true.
                worker.muted = !settingsStore.isAudioEnabled();
                activity.sendVideoSettings();
                return Unit.INSTANCE;
            }
            case 23: {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                // Request code 7 marks the picker's result when it comes back to the activity; the
                // picker accepts any MIME type, openable documents only, and several files at
                // once.
                activity.startActivityForResult(intent, 7);
                return Unit.INSTANCE;
            }
            case 24:
                activity.downloadFile("");
                return Unit.INSTANCE;
            case 25: {
                Application application = activity.getApplication();
                application.getClass();
                FarwinkApp farwinkApp = (FarwinkApp) application;
                DiscoveryHelper nearby = farwinkApp.getNearby();
                DiscoveryListener discoveryListener = (DiscoveryListener) nearby.discoveryListener;
                if (discoveryListener != null) {
                    // stopServiceDiscovery throws when the listener is not registered; the
                    // exception is dropped so the reconnect still goes ahead.
                    try {
                        ((NsdManager) nearby.nsdManager).stopServiceDiscovery(discoveryListener);
                    } catch (Exception ignored) {
                    }
                }
                // The listener and lock fields are cleared even after a failed stop, so
                // startDiscovery begins from empty fields.
                nearby.discoveryListener = null;
                WifiManager.MulticastLock multicastLock = (WifiManager.MulticastLock) nearby.multicastLock;
                if (multicastLock != null) {
                    multicastLock.release();
                }
                nearby.multicastLock = null;
                nearby.startDiscovery();
                ConnectionTarget target = activity.target;
                if (target == null) {
                    Checks.uninitialized("target");
                    throw null;
                }
                // The private net is restarted only when the target has a bridge and the net is
                // already running; a stopped net is not started here.
                if (target.bridge != null && farwinkApp.getPrivateNet().isRunning()) {
                    farwinkApp.getPrivateNet().stop();
                    farwinkApp.getPrivateNet().start();
                }
                activity.startPhrases();
                activity.statusPhrase = "Preparing a fresh connection\u2026";
                activity.updatePhrase();
                // A new RetryCounter is made for each reconnect request, so no counter is shared
                // with an earlier attempt.
                RetryCounter retryCounter = new RetryCounter();
                ReconnectRunnable reconnect = new ReconnectRunnable(activity, retryCounter, farwinkApp);
                // The reconnect runs on the activity's handler 500 ms later, after this method has
                // returned.
                activity.handler.postDelayed(reconnect, 500L);
                return Unit.INSTANCE;
            }
            case 26: {
                StreamController streamController = activity.session;
                if (streamController != null) {
                    // Without a session this case does nothing.
                    streamController.scheduler.executeNow(new StreamRequest(streamController, (byte) 2));
                }
                return Unit.INSTANCE;
            }
            case 27:
                // The task is posted, not run, so it executes on the handler after invoke()
                // returns.
                activity.handler.post(new ToggleKeyboardTask(activity, (byte) 3));
                return Unit.INSTANCE;
            default:
                // Because the byte is signed, negative values reach this branch as well as 28
                // through 127.
                activity.connect(null);
                return Unit.INSTANCE;
        }
    }
}
