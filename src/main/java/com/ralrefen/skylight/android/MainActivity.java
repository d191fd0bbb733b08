/*
 * Hosts the Compose home screen and turns a chosen computer into a SessionActivity launch. Content
 * remembers the screen's state holders, registers disposable effects for discovery, stored
 * computers and lifecycle, and shows separate dialogs for waiting, confirming a connection,
 * failure and settings. connectToComputer looks for an address among nearby discovery results,
 * then among private-network peers, then in the stored address. It then launches the session, asks
 * for a password or reports an error. mainHandler, attemptId and errorMessage are shared between
 * the two, and resetState clears all three together.
 */
package com.ralrefen.skylight.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

import static androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf;
import static androidx.compose.runtime.SnapshotStateKt.mutableStateOf;
import static androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy;
import static androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda;

import unnamed.Layouts;
import unnamed.Material;
import unnamed.PanelParts;
import unnamed.Texts;
import unnamed.UiNodes;
import unnamed.ActivityCallback;
import unnamed.ActivityComposable;
import unnamed.BridgeConfig;
import unnamed.ClickCallback;
import unnamed.ComputerRecord;
import unnamed.ComputerRowBody;
import unnamed.ComputerRowRestart;
import unnamed.ConnectConfirmButton;
import unnamed.ConnectDialogBody;
import unnamed.ConnectRetry;
import unnamed.ConnectionFactory;
import unnamed.ConnectionTarget;
import unnamed.DialogText;
import unnamed.DiscoveryHelper;
import unnamed.DiscoveryListener;
import unnamed.HomeScreen;
import unnamed.HomeUi;
import unnamed.LocalComputerInfo;
import unnamed.MessageText;
import unnamed.NearbyEffect;
import unnamed.PeerInfo;
import unnamed.ComposeLambda;
import unnamed.ScreenEffect;
import unnamed.SettingRowRestart;
import unnamed.SettingsBody;
import unnamed.SettingsRestart;
import unnamed.SettingsStore;
import unnamed.StateCallback;
import unnamed.StateComposable;
import unnamed.StoreEffect;

public final class MainActivity extends ComponentActivity {

	/**
	 * Runs the delayed connection retries. resetState removes everything queued on it, so a stop
	 * or a new attempt drops any pending retry.
	 */
	public final Handler mainHandler;

	/**
	 * Holds the name of the computer being waited for. While it is non-null, Content shows the
	 * wait dialog. connectToComputer sets it and resetState clears it.
	 */
	public final MutableState errorMessage;

	/**
	 * Incremented by every resetState call. connectToComputer captures the current value and hands
	 * it to ConnectRetry.
	 */
	public int attemptId;

	public MainActivity() {
		super();
		// The handler is bound to the main looper, so posted retries run on the UI thread, where
		// the Compose state holders are read.
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.errorMessage = mutableStateOf(null, structuralEqualityPolicy());
	}

	/**
	 * Change flags are packed into dirty per argument: title 4/2, subtitle 32/16, online
	 * 256/128, onClick 2048/1024, items 16384/8192. The higher value is used when the composer's
	 * check returns true. A flag already present in changed skips the check, except for title and
	 * onClick.
	 */
	public final void ComputerRow(String title, String subtitle, boolean online, Function0 onClick, List items, Composer composer, int changed) {
		composer.startRestartGroup(-1095038906);
		int dirty = (composer.changed(title) ? 4 : 2) | changed;
		if((changed & 0x30) == 0) {
			dirty |= (composer.changed(subtitle) ? 32 : 16);
		}

		if((changed & 0x180) == 0) {
			dirty |= (composer.changed(online) ? 256 : 128);
		}

		dirty |= (composer.changedInstance(onClick) ? 2048 : 1024);
		if((changed & 0x6000) == 0) {
			dirty |= (composer.changed(items) ? 16384 : 8192);
		}

		// 0x2493 keeps bit 0 and the low "unchanged" flag of all five arguments:
		// 1+2+16+128+1024+8192 = 9363. The value 9362 means every argument is reported unchanged
		// and bit 0 is clear, and only then is the body skipped. For example, a changed title sets
		// 4 instead of 2, the masked value becomes 9360, and the row recomposes.
		if(composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
			Object expandedValue = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			// expanded starts false and is kept in the slot table, so it survives recomposition.
			// It is handed to ComputerRowBody.
			if(expandedValue == empty) {
				expandedValue = mutableStateOf(Boolean.FALSE, structuralEqualityPolicy());
				composer.updateRememberedValue(expandedValue);
			}

			MutableState expanded = (MutableState) expandedValue;
			Modifier modifier = Modifier.Companion;
			// (dirty & 0x1C00) == 2048 is true only when onClick was reported changed. A new
			// onClick therefore gets a new click wrapper, and an unchanged one reuses the stored
			// wrapper.
			boolean onClickChanged = (dirty & 0x1C00) == 2048;
			Object clickValue = composer.rememberedValue();
			if(onClickChanged || clickValue == empty) {
				clickValue = new ClickCallback(onClick, (byte) 2);
				composer.updateRememberedValue(clickValue);
			}

			CardKt.Card(PanelParts.clickable(modifier, false, null, (Function0) clickValue, 15), null, CardDefaults.INSTANCE.cardColors(composer, 6), null, null,
					(Function3) rememberComposableLambda(-1259109960, true, new ComputerRowBody(online, items, title, subtitle, expanded), composer, 54), composer, 196608, 26);
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if(scope != null) {
			// On scope invalidation, the restart lambda calls ComputerRow again with the same
			// arguments and the original changed flags.
			scope.updateScope(new ComputerRowRestart(this, title, subtitle, online, onClick, items, changed));
		}
	}

	public final void Content(Composer composer, int changed) {
		composer.startRestartGroup(522616508);
		// The activity itself is the only input that gets a change flag. Its flag pair sits in
		// bits 1 and 2 (2 or 4).
		int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
		// The body is skipped only when the activity is reported unchanged (2) and bit 0 is clear.
		if(composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			String message = (String) this.errorMessage.getValue();
			Object empty = Composer.Companion.getEmpty();
			if(message != null) {
				// Each branch opens its own keyed group and closes it with endReplaceGroup(), so both paths
				// keep the slot layout balanced.
				composer.startReplaceGroup(11996824);
				// The dismiss callback captures the activity, so it is rebuilt whenever the
				// activity instance differs from the stored one.
				boolean activityChanged = composer.changedInstance(this);
				Object dismissValue = composer.rememberedValue();
				if(activityChanged || dismissValue == empty) {
					dismissValue = new ActivityCallback(this, (byte) 6);
					composer.updateRememberedValue(dismissValue);
				}

				WaitDialog(composer, dismissValue);
				composer.endReplaceGroup();
			}
			else {
				composer.startReplaceGroup(12287046);
				composer.endReplaceGroup();
			}

			SettingsStore store = this.getFarwinkApp().getStore();
			// Every holder below is built only when rememberedValue() returns the empty marker, so the saved list,
			// nearby list and peer list are read in only on that first pass. Keep the reads in
			// this order, because each cast assumes the slot written at the same position.
			Object savedValue = composer.rememberedValue();
			if(savedValue == empty) {
				savedValue = mutableStateOf(store.getComputers(), structuralEqualityPolicy());
				composer.updateRememberedValue(savedValue);
			}

			MutableState savedComputers = (MutableState) savedValue;
			Object nearbyValue = composer.rememberedValue();
			if(nearbyValue == empty) {
				// The nearby list, like the peer list below, is copied into its holder only once.
				// NearbyEffect receives both holders together with peersVersion.
				nearbyValue = mutableStateOf(this.getFarwinkApp().getNearby().computers, structuralEqualityPolicy());
				composer.updateRememberedValue(nearbyValue);
			}

			MutableState nearbyComputers = (MutableState) nearbyValue;
			Object queryValue = composer.rememberedValue();
			if(queryValue == empty) {
				queryValue = mutableStateOf("", structuralEqualityPolicy());
				composer.updateRememberedValue(queryValue);
			}

			MutableState query = (MutableState) queryValue;
			Object pendingValue = composer.rememberedValue();
			if(pendingValue == empty) {
				pendingValue = mutableStateOf(null, structuralEqualityPolicy());
				composer.updateRememberedValue(pendingValue);
			}

			MutableState pendingComputer = (MutableState) pendingValue;
			Object failureValue = composer.rememberedValue();
			if(failureValue == empty) {
				failureValue = mutableStateOf(null, structuralEqualityPolicy());
				composer.updateRememberedValue(failureValue);
			}

			MutableState failureMessage = (MutableState) failureValue;
			Object settingsValue = composer.rememberedValue();
			if(settingsValue == empty) {
				settingsValue = mutableStateOf(Boolean.FALSE, structuralEqualityPolicy());
				composer.updateRememberedValue(settingsValue);
			}

			MutableState showSettings = (MutableState) settingsValue;
			Object reloadValue = composer.rememberedValue();
			if(reloadValue == empty) {
				// reloadCounter starts at 0 and serves as the key of the store effect further
				// down.
				reloadValue = mutableIntStateOf(0);
				composer.updateRememberedValue(reloadValue);
			}

			MutableIntState reloadCounter = (MutableIntState) reloadValue;
			Object peersValue = composer.rememberedValue();
			if(peersValue == empty) {
				peersValue = mutableStateOf(this.getFarwinkApp().getPrivateNet().peers, structuralEqualityPolicy());
				composer.updateRememberedValue(peersValue);
			}

			MutableState peers = (MutableState) peersValue;
			Object peersVersionValue = composer.rememberedValue();
			if(peersVersionValue == empty) {
				peersVersionValue = mutableIntStateOf(0);
				composer.updateRememberedValue(peersVersionValue);
			}

			MutableIntState peersVersion = (MutableIntState) peersVersionValue;
			boolean activityChanged = composer.changedInstance(this);
			Object nearbyEffectValue = composer.rememberedValue();
			if(activityChanged || nearbyEffectValue == empty) {
				// NearbyEffect is rebuilt only when the activity instance changes, and it receives
				// the nearby and peer holders along with peersVersion.
				nearbyEffectValue = new NearbyEffect(this, nearbyComputers, peers, peersVersion, (byte) 3);
				composer.updateRememberedValue(nearbyEffectValue);
			}

			Function1 nearbyEffect = (Function1) nearbyEffectValue;
			// Because the effect is keyed on Unit, it starts once when Content enters composition
			// and is disposed only when Content leaves.
			EffectsKt.DisposableEffect(Unit.INSTANCE, nearbyEffect, composer, 0);
			// Changing reloadCounter changes this key, which disposes the running StoreEffect and
			// starts it again with savedComputers.
			Integer reloadKey = reloadCounter.getValue();
			boolean storeChanged = composer.changedInstance(store);
			Object storeEffectValue = composer.rememberedValue();
			if(storeChanged || storeEffectValue == empty) {
				storeEffectValue = new StoreEffect(store, savedComputers, (byte) 0);
				composer.updateRememberedValue(storeEffectValue);
			}

			EffectsKt.DisposableEffect(reloadKey, (Function1) storeEffectValue, composer, 0);
			// The lifecycle effect is keyed on the current LifecycleOwner, so a new owner disposes
			// the old ScreenEffect before a new one starts.
			LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
			// The non-short-circuit | makes both changedInstance calls run every time. Each call
			// consumes its own slot, so skipping one would shift the slots that follow.
			boolean ownerChanged = composer.changedInstance(store) | composer.changedInstance(lifecycleOwner);
			Object lifecycleEffectValue = composer.rememberedValue();
			if(ownerChanged || lifecycleEffectValue == empty) {
				lifecycleEffectValue = new ScreenEffect(lifecycleOwner, store, savedComputers, (byte) 7);
				composer.updateRememberedValue(lifecycleEffectValue);
			}

			EffectsKt.DisposableEffect(lifecycleOwner, (Function1) lifecycleEffectValue, composer, 0);
			boolean connectChanged = composer.changedInstance(this);
			Object connectValue = composer.rememberedValue();
			if(connectChanged || connectValue == empty) {
				// onConnect receives pendingComputer and failureMessage, the two holders that open
				// the connect and failure dialogs below.
				connectValue = new ScreenEffect(this, pendingComputer, failureMessage, (byte) 8);
				composer.updateRememberedValue(connectValue);
			}

			Function1 onConnect = (Function1) connectValue;
			// The scaffold gets the settings toggle as its top content and HomeScreen as its body.
			// HomeScreen receives every list holder, the store, onConnect and the activity.
			Material.scaffold(null, (Function2) rememberComposableLambda(1286793600, true, new StateComposable(showSettings, (byte) 3), composer, 54), null, null, null, 0, 0L, 0L, null,
					(Function3) rememberComposableLambda(1206734027, true, new HomeScreen(onConnect, query, nearbyComputers, savedComputers, peers, peersVersion, store, this), composer, 54), composer, 805306416, 0, 509);
			// A non-null pending computer opens the connect dialog. The two branches use different
			// group keys, so their slots never overlap.
			ComputerRecord pending = (ComputerRecord) pendingComputer.getValue();
			if(pending == null) {
				composer.startReplaceGroup(17982117);
				composer.endReplaceGroup();
			}
			else {
				composer.startReplaceGroup(17982118);
				// code and connecting live inside the pending group. When pendingComputer becomes
				// null they leave composition, so a later dialog starts again with "" and false.
				Object codeValue = composer.rememberedValue();
				if(codeValue == empty) {
					codeValue = mutableStateOf("", structuralEqualityPolicy());
					composer.updateRememberedValue(codeValue);
				}

				MutableState code = (MutableState) codeValue;
				Object connectingValue = composer.rememberedValue();
				if(connectingValue == empty) {
					connectingValue = mutableStateOf(Boolean.FALSE, structuralEqualityPolicy());
					composer.updateRememberedValue(connectingValue);
				}

				MutableState connecting = (MutableState) connectingValue;
				String pendingId = pending.id;
				// The flag key is "code-" plus the id, so id abc reads "code-abc". It defaults to
				// false when the key is absent, and the result goes to ConnectDialogBody.
				boolean hasCode = ((SharedPreferences) store.delegate).getBoolean("code-".concat(pendingId), false);
				Object pendingDismissValue = composer.rememberedValue();
				// The dismiss callback is built once and never rebuilt. It only references the
				// pendingComputer holder, which keeps the same identity for the life of the slot.
				if(pendingDismissValue == empty) {
					pendingDismissValue = new StateCallback(pendingComputer, (byte) 6);
					composer.updateRememberedValue(pendingDismissValue);
				}

				Material.alertDialog((Function0) pendingDismissValue, (Function2) rememberComposableLambda(-44077743, true, new ConnectConfirmButton(this, pending, pendingComputer, code, connecting, failureMessage), composer, 54), null,
						(Function2) rememberComposableLambda(-1768686065, true, new StateComposable(pendingComputer, (byte) 4), composer, 54), null, (Function2) rememberComposableLambda(801672909, true, new DialogText(pending, (byte) 14), composer, 54),
						(Function2) rememberComposableLambda(-60631252, true, new ConnectDialogBody(this, pending, hasCode, code, pendingComputer, connecting, failureMessage), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F, null,
						composer, 1772598, 0, 16276);
				composer.endReplaceGroup();
			}

			// A non-null failure opens a second dialog with the fixed failure title and the
			// message text. Dismissing it goes through a StateCallback on failureMessage.
			String failure = (String) failureMessage.getValue();
			if(failure == null) {
				composer.startReplaceGroup(19634882);
				composer.endReplaceGroup();
			}
			else {
				composer.startReplaceGroup(19634883);
				Object failureDismissValue = composer.rememberedValue();
				if(failureDismissValue == empty) {
					failureDismissValue = new StateCallback(failureMessage, (byte) 12);
					composer.updateRememberedValue(failureDismissValue);
				}

				Material.alertDialog((Function0) failureDismissValue, (Function2) rememberComposableLambda(1591081661, true, new StateComposable(failureMessage, (byte) 2), composer, 54), null, null, null, HomeUi.FAILURE_TITLE,
						(Function2) rememberComposableLambda(1112052738, true, new MessageText(failure, (byte) 0), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 0, 16284);
				composer.endReplaceGroup();
			}

			// Unlike the branches above, both arms here open a group and share the one
			// endReplaceGroup after the if.
			if((Boolean) showSettings.getValue()) {
				composer.startReplaceGroup(-276453341);
				Object closeValue = composer.rememberedValue();
				if(closeValue == empty) {
					closeValue = new StateCallback(showSettings, (byte) 5);
					composer.updateRememberedValue(closeValue);
				}

				// dirty << 3 & 0x70 moves the activity's flags (2 or 4) into Settings' second slot
				// (16 or 32). For example, 4 becomes 32. The 6 fills onDismiss's slot, so Settings
				// skips its changedInstance check for the remembered close callback.
				this.Settings((Function0) closeValue, composer, dirty << 3 & 0x70 | 6);
			}
			else {
				composer.startReplaceGroup(19918502);
			}

			composer.endReplaceGroup();
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if(scope != null) {
			// The restart lambda re-runs Content with the original changed flags.
			scope.updateScope(new ActivityComposable(this, changed, (byte) 1));
		}
	}

	// dialog shown while a connection attempt is pending
	private void WaitDialog(Composer composer, Object dismissValue) {
		// The wait dialog uses a fixed title, with its confirm area and text both drawn by the
		// activity's composable lambdas. Dismissing it runs the callback that Content built.
		Material.alertDialog((Function0) dismissValue, (Function2) rememberComposableLambda(1075107279, true, new ActivityComposable(this, (byte) 2), composer, 54), null, null, null, HomeUi.WAIT_TITLE,
				(Function2) rememberComposableLambda(-362627990, true, new ActivityComposable(this, (byte) 3), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769520, 0, 16284);
	}

	public final void PrivateNetStatus(Composer composer, int changed) {
		composer.startRestartGroup(-1275154042);
		// Only the activity is compared. Its flag pair uses values 2 and 4.
		int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
		if(composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			PrivateNet net = this.getFarwinkApp().getPrivateNet();
			Object serverValue = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if(serverValue == empty) {
				// The server URL is read from the private network only when this holder is first
				// created. The holder and the input text go to the card body along with the
				// network.
				serverValue = mutableStateOf(net.getNetworkServerUrl(), structuralEqualityPolicy());
				composer.updateRememberedValue(serverValue);
			}

			MutableState serverUrl = (MutableState) serverValue;
			Object inputValue = composer.rememberedValue();
			if(inputValue == empty) {
				inputValue = mutableStateOf("", structuralEqualityPolicy());
				composer.updateRememberedValue(inputValue);
			}

			MutableState input = (MutableState) inputValue;
			CardKt.Card(Layouts.paddingWithDefaults(Modifier.Companion, 0.0F, 16.0F, 0.0F, 13), null, CardDefaults.INSTANCE.cardColors(composer, 6), null, null,
					(Function3) rememberComposableLambda(1890387796, true, new ComposeLambda(net, this, serverUrl, input), composer, 54), composer, 196614, 26);
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if(scope != null) {
			// The restart lambda re-runs PrivateNetStatus with the original changed flags.
			scope.updateScope(new ActivityComposable(this, changed, (byte) 5));
		}
	}

	public final void Settings(Function0 onDismiss, Composer composer, int changed) {
		composer.startRestartGroup(-402515254);
		int dirty;
		// A flag already set in changed skips the comparison. Content passes 6 for onDismiss, so
		// on that path only the activity is checked.
		if((changed & 6) == 0) {
			dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2);
		}
		else {
			dirty = changed;
		}

		if((changed & 0x30) == 0) {
			dirty |= (composer.changedInstance(this) ? 32 : 16);
		}

		// 0x13 keeps bit 0 and the low flag of both slots. The value 18 (16 + 2) means both
		// arguments are unchanged, and only then is the body skipped.
		if(composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
			SettingsStore store = this.getFarwinkApp().getStore();
			SharedPreferences prefs = (SharedPreferences) store.delegate;
			// Each holder copies its value from the store once. The clipboard and matchScreen
			// preferences default to true when unset. All five holders go to SettingsBody along
			// with the store.
			Object qualityValue = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if(qualityValue == empty) {
				qualityValue = mutableStateOf(store.getQuality(), structuralEqualityPolicy());
				composer.updateRememberedValue(qualityValue);
			}

			MutableState quality = (MutableState) qualityValue;
			Object resolutionValue = composer.rememberedValue();
			if(resolutionValue == empty) {
				resolutionValue = mutableStateOf(store.getResolution(), structuralEqualityPolicy());
				composer.updateRememberedValue(resolutionValue);
			}

			MutableState resolution = (MutableState) resolutionValue;
			Object clipboardValue = composer.rememberedValue();
			if(clipboardValue == empty) {
				clipboardValue = mutableStateOf(prefs.getBoolean("clipboard", true), structuralEqualityPolicy());
				composer.updateRememberedValue(clipboardValue);
			}

			MutableState clipboard = (MutableState) clipboardValue;
			Object frameRateValue = composer.rememberedValue();
			if(frameRateValue == empty) {
				frameRateValue = mutableStateOf(store.getFrameRate(), structuralEqualityPolicy());
				composer.updateRememberedValue(frameRateValue);
			}

			MutableState frameRate = (MutableState) frameRateValue;
			Object matchScreenValue = composer.rememberedValue();
			if(matchScreenValue == empty) {
				matchScreenValue = mutableStateOf(prefs.getBoolean("matchScreen", true), structuralEqualityPolicy());
				composer.updateRememberedValue(matchScreenValue);
			}

			MutableState matchScreen = (MutableState) matchScreenValue;
			Material.alertDialog(onDismiss, (Function2) rememberComposableLambda(661987090, true, new DialogText(onDismiss, (byte) 13), composer, 54), null, null, null, HomeUi.SETTINGS_TITLE,
					(Function2) rememberComposableLambda(-1478396201, true, new SettingsBody(this, store, quality, resolution, clipboard, frameRate, matchScreen), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F, null, composer,
					dirty & 0xE | 0x1B0030, 0, 16284);
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if(scope != null) {
			scope.updateScope(new SettingsRestart((byte) 3, changed, this, onDismiss));
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// edge-to-edge system bar styles
		EdgeToEdge.enable(this);
		// On SDK 37 and later, local network permission is requested at startup if
		// checkSelfPermission doesn't return 0 (PERMISSION_GRANTED). The 1 is the request code.
		if(Build.VERSION.SDK_INT >= 37 && this.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
			this.requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 1);
		}

		ActivityComposable content = new ActivityComposable(this, (byte) 0);
		// The root lambda wraps ActivityComposable for this activity, and setContent with no
		// parent composition makes it the window's content.
		Function2 composable = ComposableLambdaKt.composableLambdaInstance(1290309383, true, content);
		ComponentActivityKt.setContent(this, null, composable);
	}

	public final void SettingRow(String label, boolean checked, Function1 onCheckedChange, Composer composer, int changed) {
		composer.startRestartGroup(58507969);
		// label gets no change flag of its own. Only checked (32/16) and onCheckedChange (256/128)
		// are compared, and the caller's flags are OR'd in.
		int dirty = changed | (composer.changed(checked) ? 32 : 16) | (composer.changedInstance(onCheckedChange) ? 256 : 128);
		// 0x93 keeps bit 0 and the low flags of all three slots. Skipping needs 146 (2 + 16 +
		// 128), so the body is skipped only when the caller has already marked label unchanged and
		// both other arguments compare equal.
		if(composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			Modifier modifier = Layouts.padding(Modifier.Companion, 0.0F, 4.0F, 1);
			Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
			MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
			int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
			CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
			Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
			composer.startReusableNode();
			// A new node is created on the first insert, and the existing one is reused otherwise.
			// The measure policy, locals, key hash and modifier are then pushed onto whichever
			// node is current.
			if(composer.getInserting()) {
				composer.createNode(ComposeUiNode.Companion.getConstructor());
			}
			else {
				composer.useNode();
			}

			UiNodes.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
			UiNodes.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
			Integer key = compositeKey;
			UiNodes.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, key);
			UiNodes.finishKeyHash(composer);
			UiNodes.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
			// The label is weighted 1 with fill, so it takes all the remaining width and pushes
			// the switch to the row's end.
			Texts.text(label, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 262140);
			// dirty >> 3 & 0x7E shifts checked and onCheckedChange down one slot for Switch: 32
			// becomes 4 and 256 becomes 32.
			SwitchKt.Switch(checked, onCheckedChange, null, null, false, null, null, composer, dirty >> 3 & 0x7E, 124);
			composer.endNode();
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if(scope != null) {
			// The restart lambda re-runs SettingRow with the same label, value, callback and
			// flags.
			scope.updateScope(new SettingRowRestart(this, label, checked, onCheckedChange, changed));
		}
	}

	public final FarwinkApp getFarwinkApp() {
		// Throws ClassCastException unless the running Application is a FarwinkApp.
		Application application = this.getApplication();
		return ((FarwinkApp) application);
	}

	public final void resetState() {
		// Incrementing the counter, clearing the wait message and removing every queued handler
		// callback (the null token matches all) together abandon any pending retry. Called for
		// user-initiated connects, in onStop and in onDestroy.
		++this.attemptId;
		this.errorMessage.setValue(null);
		this.mainHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Picks a target and starts a session, or calls onPasswordNeeded or onError instead. The
	 * target is checked in this order: a nearby entry matching hostId, then a peer of the running
	 * private network, then the parsed stored address. When none exists, the private network can
	 * be enabled, and the user started the connect, it restarts networking and schedules a retry
	 * instead.
	 */
	public final void connectToComputer(ComputerRecord computer, String password, boolean remember, Function1 onPasswordNeeded, Function1 onError, boolean userInitiated) {
		String id = computer.id;
		String name = computer.name;
		String address = computer.address;
		String deviceId = computer.hostId;
		// Calls with userInitiated false leave attemptId and the wait message untouched.
		if(userInitiated) {
			this.resetState();
		}

		Iterator nearbyIterator = ((List) this.getFarwinkApp().getNearby().computers).iterator();
		LocalComputerInfo nearby = null;
		while(nearbyIterator.hasNext()) {
			LocalComputerInfo candidate = (LocalComputerInfo) nearbyIterator.next();
			// An empty hostId never matches a nearby entry, so such computers can reach a session
			// only through a peer or the stored address.
			if(deviceId.length() > 0 && candidate.id.equals(deviceId)) {
				nearby = candidate;
				break;
			}
		}

		PrivateNet net = this.getFarwinkApp().getPrivateNet();
		PeerInfo peer = null;
		if(net.isRunning()) {
			Iterator peerIterator = net.peers.iterator();
			while(peerIterator.hasNext()) {
				PeerInfo candidate = (PeerInfo) peerIterator.next();
				// A peer matches on deviceId only when deviceId is non-empty, or when its address
				// or host name equals the stored address.
				if((deviceId.length() > 0 && candidate.deviceId.equals(deviceId)) || candidate.address.equals(address) || candidate.hostName.equals(address)) {
					peer = candidate;
					break;
				}
			}
		}

		// not reachable yet: bring the private network up and retry shortly
		if(nearby == null && peer == null && ConnectionFactory.parseAddress(address) == null && net.isPrivateNetworkEnabled()
				&& !Arrays.asList(new String[]{"NeedsLogin", "NeedsMachineAuth"}).contains(net.state) && userInitiated) {
			// The second reset gives a fresh attempt id to pass to ConnectRetry. Setting
			// errorMessage to the name then opens the wait dialog in Content.
			this.resetState();
			int attempt = this.attemptId;
			this.errorMessage.setValue(name);
			// In the Failed state the network is stopped before start() is called again. In other
			// states start() is called directly.
			if(net.state.equals("Failed")) {
				net.stop();
			}

			net.start();
			// Discovery is torn down the same way onStop does it: listener stopped, multicast lock
			// released, both fields nulled. Here it is then started again.
			DiscoveryHelper discovery = this.getFarwinkApp().getNearby();
			DiscoveryListener listener = (DiscoveryListener) discovery.discoveryListener;
			if(listener != null) {
				// Any exception from stopServiceDiscovery is ignored, so the teardown and restart
				// always continue.
				try {
					((NsdManager) discovery.nsdManager).stopServiceDiscovery(listener);
				}
				catch(Exception ignored) {
				}
			}

			discovery.discoveryListener = null;
			WifiManager.MulticastLock lock = (WifiManager.MulticastLock) discovery.multicastLock;
			if(lock != null) {
				lock.release();
			}

			discovery.multicastLock = null;
			discovery.startDiscovery();
			// The two IntRefs start at 0 and are shared with ConnectRetry. It runs 100 ms later on
			// the main handler unless resetState removes it first.
			Ref.IntRef firstRef = new Ref.IntRef();
			Ref.IntRef secondRef = new Ref.IntRef();
			ConnectRetry retry = new ConnectRetry(attempt, this, firstRef, net, secondRef, computer, password, remember, onPasswordNeeded, onError);
			this.mainHandler.postDelayed(retry, 100L);
			return;
		}

		ConnectionTarget target;
		if(nearby != null) {
			// Nearby targets use the discovered host and port with no bridge.
			target = new ConnectionTarget(nearby.host, nearby.port, computer.name, "Local network", null);
		}
		else if(peer != null) {
			// Peer targets use the peer's address, port 47800 and the private network's bridge
			// configuration.
			target = new ConnectionTarget(peer.address, 47800, computer.name, "Private network", net.bridgeConfig);
		}
		else {
			target = ConnectionFactory.parseAddress(address);
			if(target == null) {
				String message;
				// The message is chosen in order: private networking off, private network not
				// running, the device listed as an offline peer, and otherwise not found on either
				// network.
				if(!net.isPrivateNetworkEnabled()) {
					message = name + " isn't on this network. To connect over the internet, turn on Private Connection here and on that computer.";
				}
				else if(!net.isRunning()) {
					message = "Private Connection isn't ready yet. Sign in to Tailscale (in Settings), then try again.";
				}
				else {
					boolean offline = false;
					Iterator peerIterator = ((List) net.peers).iterator();
					while(peerIterator.hasNext()) {
						PeerInfo candidate = (PeerInfo) peerIterator.next();
						if(candidate.deviceId.equals(deviceId) && !candidate.online) {
							offline = true;
							break;
						}
					}

					if(offline) {
						message = name + " is on your private network but offline. Make sure it's awake and running Skylight.";
					}
					else {
						message = name + " isn't on this network or your private network. Open Skylight on that computer, turn on Private Connection, and sign in to the same Tailscale account.";
					}
				}

				// Only the message is reported, and no session is started.
				onError.invoke(message);
				return;
			}
		}

		BridgeConfig bridge = target.bridge;
		String sessionPassword;
		// With no password passed, the value stored under "pw-" plus the id is decrypted. If
		// nothing is stored or decrypt returns null, onPasswordNeeded gets the computer and
		// nothing launches.
		if(password == null) {
			SettingsStore store = this.getFarwinkApp().getStore();
			String stored = ((SharedPreferences) store.delegate).getString("pw-".concat(id), null);
			if(stored != null) {
				sessionPassword = SettingsStore.decrypt(stored);
			}
			else {
				sessionPassword = null;
			}

			if(sessionPassword == null) {
				onPasswordNeeded.invoke(computer);
				return;
			}
		}
		else {
			sessionPassword = password;
		}

		// The computer is saved only after a target and a password are both in hand, just before
		// the launch.
		this.getFarwinkApp().getStore().saveComputer(computer);
		// Without a bridge, the intent carries bridgePort 0 and a null bridgeToken. The password,
		// whether passed in or decrypted, always travels in the extras.
		this.startActivity(new Intent(this, SessionActivity.class).putExtra("computer", id).putExtra("host", target.host)
				.putExtra("port", target.port).putExtra("path", target.path).putExtra("bridgePort", bridge != null ? bridge.port : 0)
				.putExtra("bridgeToken", bridge != null ? bridge.token : null).putExtra("password", sessionPassword).putExtra("remember", remember));
	}

	@Override
	public final void onDestroy() {
		// Reset runs before super.onDestroy, so no retry queued on the main handler outlives the
		// activity.
		this.resetState();
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Discovery starts every time the activity becomes visible, and onStop tears it down.
		this.getFarwinkApp().getNearby().startDiscovery();
	}

	@Override
	public final void onStop() {
		// Drops queued retries and the wait message before the activity stops.
		this.resetState();
		super.onStop();
		// This is the same teardown connectToComputer performs, but discovery isn't restarted
		// here. onStart starts it again.
		DiscoveryHelper discovery = this.getFarwinkApp().getNearby();
		DiscoveryListener listener = (DiscoveryListener) discovery.discoveryListener;
		if(listener != null) {
			try {
				((NsdManager) discovery.nsdManager).stopServiceDiscovery(listener);
			}
			catch(Exception ignored) {
			}
		}

		discovery.discoveryListener = null;
		WifiManager.MulticastLock lock = (WifiManager.MulticastLock) discovery.multicastLock;
		if(lock != null) {
			lock.release();
		}

		discovery.multicastLock = null;
	}
}
