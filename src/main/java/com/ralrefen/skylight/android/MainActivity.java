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

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Iterator;
import java.util.List;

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
import unnamed.LocalComputerInfo;
import unnamed.MessageText;
import unnamed.NearbyEffect;
import unnamed.PeerInfo;
import unnamed.PrivateNetBody;
import unnamed.ScreenEffect;
import unnamed.SettingRowRestart;
import unnamed.SettingsBody;
import unnamed.SettingsRestart;
import unnamed.SettingsStore;
import unnamed.StateCallback;
import unnamed.StateComposable;
import unnamed.StoreEffect;
import unnamed.a00;
import unnamed.ah0;
import unnamed.ak;
import unnamed.b00;
import unnamed.b60;
import unnamed.c00;
import unnamed.c41;
import unnamed.cg1;
import unnamed.d00;
import unnamed.e00;
import unnamed.f00;
import unnamed.f20;
import unnamed.f70;
import unnamed.fe1;
import unnamed.fy0;
import unnamed.g00;
import unnamed.gp0;
import unnamed.he;
import unnamed.he1;
import unnamed.i71;
import unnamed.ih1;
import unnamed.iy0;
import unnamed.j12;
import unnamed.j71;
import unnamed.kg1;
import unnamed.mr0;
import unnamed.mz0;
import unnamed.q50;
import unnamed.r5;
import unnamed.rd0;
import unnamed.rs;
import unnamed.sd0;
import unnamed.sl1;
import unnamed.sm;
import unnamed.sn0;
import unnamed.tl;
import unnamed.u41;
import unnamed.u91;
import unnamed.ul;
import unnamed.v3;
import unnamed.vj0;
import unnamed.vl1;
import unnamed.vp1;
import unnamed.wl1;
import unnamed.xm;
import unnamed.xt1;
import unnamed.yj;
import unnamed.zl;
import unnamed.zs1;
import unnamed.zz;

public final class MainActivity extends tl {

	public final Handler mainHandler;

	public final iy0 errorMessage;

	public int attemptId;

	public MainActivity() {
		super();
		this.mainHandler = new Handler(Looper.getMainLooper());
		// Starts null, so no dialog shows on first composition.
		this.errorMessage = fe1.o(null);
	}

	/**
	 * Change flags are packed into dirty per argument: title 4/2, subtitle 32/16, selected
	 * 256/128, onClick 2048/1024, items 16384/8192. The higher value is used when the composer's
	 * check returns true. A flag already present in changed skips the check, except for title and
	 * onClick.
	 */
	public final void ComputerRow(String title, String subtitle, boolean selected, q50 onClick, List items, f70 composer, int changed) {
		composer.W(-1095038906);
		int dirty = (composer.f(title) ? 4 : 2) | changed;
		if((changed & 0x30) == 0) {
			dirty |= (composer.f(subtitle) ? 32 : 16);
		}

		if((changed & 0x180) == 0) {
			dirty |= (composer.g(selected) ? 256 : 128);
		}

		dirty |= (composer.h(onClick) ? 2048 : 1024);
		if((changed & 0x6000) == 0) {
			dirty |= (composer.f(items) ? 16384 : 8192);
		}

		// 0x2493 picks bit 0 plus the lower flag of each argument. It equals 9362 (0x2492) only
		// when all five took the lower value and bit 0 is clear.
		if(composer.N(dirty & 1, (dirty & 0x2493) != 9362)) {
			Object expandedValue = composer.K();
			u91 empty = xm.a;
			// expanded is created once as false; later passes reuse the holder read back from this
			// slot.
			if(expandedValue == empty) {
				expandedValue = fe1.o(Boolean.FALSE);
				composer.f0(expandedValue);
			}

			mr0 expanded = (mr0) expandedValue;
			f20 modifier = ih1.a;
			// The click wrapper is rebuilt only when onClick's bits read exactly 2048, or when its
			// slot is still empty.
			boolean onClickChanged = (dirty & 0x1C00) == 2048;
			Object clickValue = composer.K();
			if(onClickChanged || clickValue == empty) {
				clickValue = new ClickCallback(onClick, (byte) 2);
				composer.f0(clickValue);
			}

			r5.a(sd0.m(modifier, false, null, (q50) clickValue, 15), null, j12.m(composer), null,
					yj.b0(-1259109960, new ComputerRowBody(selected, items, title, subtitle, expanded), composer), composer, 196608);
		}
		else {
			composer.Q();
		}

		c41 scope = composer.r();
		if(scope != null) {
			scope.d = new ComputerRowRestart(this, title, subtitle, selected, onClick, items, changed);
		}
	}

	public final void Content(f70 composer, int changed) {
		composer.W(522616508);
		int dirty = changed | (composer.h(this) ? 4 : 2);
		// Only this activity is tracked as an argument: flag 4 when the check returns true, 2
		// otherwise.
		if(composer.N(dirty & 1, (dirty & 3) != 2)) {
			String message = (String) this.errorMessage.getValue();
			u91 empty = xm.a;
			if(message != null) {
				// Each branch opens its own keyed group and closes it with p(false), so both paths
				// keep the slot layout balanced.
				composer.V(11996824);
				boolean activityChanged = composer.h(this);
				Object dismissValue = composer.K();
				if(activityChanged || dismissValue == empty) {
					dismissValue = new ActivityCallback(this, (byte) 6);
					composer.f0(dismissValue);
				}

				un0a(composer, dismissValue);
				composer.p(false);
			}
			else {
				composer.V(12287046);
				composer.p(false);
			}

			SettingsStore store = this.getFarwinkApp().getStore();
			// Every holder below is built only when K returns the empty marker, so the saved list,
			// nearby list and peer list are read in only on that first pass. Keep the reads in
			// this order, because each cast assumes the slot written at the same position.
			Object savedValue = composer.K();
			if(savedValue == empty) {
				savedValue = fe1.o(store.loadComputers());
				composer.f0(savedValue);
			}

			mr0 savedComputers = (mr0) savedValue;
			Object nearbyValue = composer.K();
			if(nearbyValue == empty) {
				nearbyValue = fe1.o((List) this.getFarwinkApp().getNearby().computers);
				composer.f0(nearbyValue);
			}

			mr0 nearbyComputers = (mr0) nearbyValue;
			Object queryValue = composer.K();
			if(queryValue == empty) {
				queryValue = fe1.o("");
				composer.f0(queryValue);
			}

			mr0 query = (mr0) queryValue;
			Object pendingValue = composer.K();
			if(pendingValue == empty) {
				pendingValue = fe1.o(null);
				composer.f0(pendingValue);
			}

			mr0 pendingComputer = (mr0) pendingValue;
			Object failureValue = composer.K();
			if(failureValue == empty) {
				failureValue = fe1.o(null);
				composer.f0(failureValue);
			}

			mr0 failureMessage = (mr0) failureValue;
			Object settingsValue = composer.K();
			if(settingsValue == empty) {
				settingsValue = fe1.o(Boolean.FALSE);
				composer.f0(settingsValue);
			}

			mr0 showSettings = (mr0) settingsValue;
			Object reloadValue = composer.K();
			if(reloadValue == empty) {
				reloadValue = new fy0(0);
				composer.f0(reloadValue);
			}

			fy0 reloadCounter = (fy0) reloadValue;
			Object peersValue = composer.K();
			if(peersValue == empty) {
				peersValue = fe1.o(this.getFarwinkApp().getPrivateNet().peers);
				composer.f0(peersValue);
			}

			mr0 peers = (mr0) peersValue;
			Object peersVersionValue = composer.K();
			if(peersVersionValue == empty) {
				peersVersionValue = new fy0(0);
				composer.f0(peersVersionValue);
			}

			fy0 peersVersion = (fy0) peersVersionValue;
			boolean activityChanged = composer.h(this);
			Object nearbyEffectValue = composer.K();
			if(activityChanged || nearbyEffectValue == empty) {
				nearbyEffectValue = new NearbyEffect(this, nearbyComputers, peers, peersVersion, (byte) 3);
				composer.f0(nearbyEffectValue);
			}

			b60 nearbyEffect = (b60) nearbyEffectValue;
			zs1.b(xt1.a, nearbyEffect, composer);
			Integer reloadKey = reloadCounter.g();
			boolean storeChanged = composer.h(store);
			Object storeEffectValue = composer.K();
			if(storeChanged || storeEffectValue == empty) {
				storeEffectValue = new StoreEffect(store, savedComputers, (byte) 0);
				composer.f0(storeEffectValue);
			}

			zs1.b(reloadKey, (b60) storeEffectValue, composer);
			vj0 lifecycleOwner = (vj0) composer.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
			boolean ownerChanged = composer.h(store) | composer.h(lifecycleOwner);
			Object lifecycleEffectValue = composer.K();
			if(ownerChanged || lifecycleEffectValue == empty) {
				lifecycleEffectValue = new ScreenEffect(lifecycleOwner, store, savedComputers, (byte) 7);
				composer.f0(lifecycleEffectValue);
			}

			zs1.b(lifecycleOwner, (b60) lifecycleEffectValue, composer);
			boolean connectChanged = composer.h(this);
			Object connectValue = composer.K();
			if(connectChanged || connectValue == empty) {
				connectValue = new ScreenEffect(this, pendingComputer, failureMessage, (byte) 8);
				composer.f0(connectValue);
			}

			b60 onConnect = (b60) connectValue;
			yj.d(null, yj.b0(1286793600, new StateComposable(showSettings, (byte) 3), composer), null, null, null, 0, 0L, 0L, null,
					yj.b0(1206734027, new HomeScreen(onConnect, query, nearbyComputers, savedComputers, peers, peersVersion, store, this), composer), composer, 805306416);
			ComputerRecord pending = (ComputerRecord) pendingComputer.getValue();
			if(pending == null) {
				composer.V(17982117);
				composer.p(false);
			}
			else {
				// code and connecting live in slots inside this group, apart from those used when
				// nothing is pending.
				composer.V(17982118);
				Object codeValue = composer.K();
				if(codeValue == empty) {
					codeValue = fe1.o("");
					composer.f0(codeValue);
				}

				mr0 code = (mr0) codeValue;
				Object connectingValue = composer.K();
				if(connectingValue == empty) {
					connectingValue = fe1.o(Boolean.FALSE);
					composer.f0(connectingValue);
				}

				mr0 connecting = (mr0) connectingValue;
				String pendingId = pending.id;
				// Reads "code-" plus the id, defaulting to false when absent.
				boolean hasCode = ((SharedPreferences) store.prefs).getBoolean("code-".concat(pendingId), false);
				Object pendingDismissValue = composer.K();
				if(pendingDismissValue == empty) {
					pendingDismissValue = new StateCallback(pendingComputer, (byte) 6);
					composer.f0(pendingDismissValue);
				}

				un0.a((q50) pendingDismissValue, yj.b0(-44077743, new ConnectConfirmButton(this, pending, pendingComputer, code, connecting, failureMessage), composer), null,
						yj.b0(-1768686065, new StateComposable(pendingComputer, (byte) 4), composer), yj.b0(801672909, new DialogText(pending, (byte) 14), composer),
						yj.b0(-60631252, new ConnectDialogBody(this, pending, hasCode, code, pendingComputer, connecting, failureMessage), composer), null, 0L, 0L, 0L, 0L, null,
						composer, 1772598, 16276);
				composer.p(false);
			}

			String failure = (String) failureMessage.getValue();
			if(failure == null) {
				composer.V(19634882);
				composer.p(false);
			}
			else {
				composer.V(19634883);
				Object failureDismissValue = composer.K();
				if(failureDismissValue == empty) {
					failureDismissValue = new StateCallback(failureMessage, (byte) 12);
					composer.f0(failureDismissValue);
				}

				un0.a((q50) failureDismissValue, yj.b0(1591081661, new StateComposable(failureMessage, (byte) 2), composer), null, null, sd0.s,
						yj.b0(1112052738, new MessageText(failure, (byte) 0), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284);
				composer.p(false);
			}

			if((Boolean) showSettings.getValue()) {
				composer.V(-276453341);
				Object closeValue = composer.K();
				if(closeValue == empty) {
					closeValue = new StateCallback(showSettings, (byte) 5);
					composer.f0(closeValue);
				}

				// dirty << 3 & 0x70 moves this activity's flag into Settings' second slot, and 6
				// fills the first, so Settings checks neither again. For example, dirty 4 gives 32
				// | 6 = 38.
				this.Settings((q50) closeValue, composer, dirty << 3 & 0x70 | 6);
			}
			else {
				composer.V(19918502);
			}

			composer.p(false);
		}
		else {
			composer.Q();
		}

		c41 scope = composer.r();
		if(scope != null) {
			scope.d = new ActivityComposable(this, changed, (byte) 1);
		}
	}

	// dialog shown while a connection attempt is pending
	private void un0a(f70 composer, Object dismissValue) {
		un0.a((q50) dismissValue, yj.b0(1075107279, new ActivityComposable(this, (byte) 2), composer), null, null, sd0.f,
				yj.b0(-362627990, new ActivityComposable(this, (byte) 3), composer), null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284);
	}

	public final void PrivateNetStatus(f70 composer, int changed) {
		composer.W(-1275154042);
		int dirty = (composer.h(this) ? 4 : 2) | changed;
		if(composer.N(dirty & 1, (dirty & 3) != 2)) {
			PrivateNet net = this.getFarwinkApp().getPrivateNet();
			Object serverValue = composer.K();
			u91 empty = xm.a;
			if(serverValue == empty) {
				// The server URL is read into its holder once; input starts empty.
				serverValue = fe1.o(net.getNetworkServerUrl());
				composer.f0(serverValue);
			}

			mr0 serverUrl = (mr0) serverValue;
			Object inputValue = composer.K();
			if(inputValue == empty) {
				inputValue = fe1.o("");
				composer.f0(inputValue);
			}

			mr0 input = (mr0) inputValue;
			r5.a(rs.F(ih1.a, 0.0F, 16.0F, 0.0F, 13), null, j12.m(composer), null,
					yj.b0(1890387796, new PrivateNetBody(net, this, serverUrl, input), composer), composer, 196614);
		}
		else {
			composer.Q();
		}

		c41 scope = composer.r();
		if(scope != null) {
			scope.d = new ActivityComposable(this, changed, (byte) 5);
		}
	}

	public final void Settings(q50 onDismiss, f70 composer, int changed) {
		composer.W(-402515254);
		int dirty;
		// Bits 1–2 of changed cover onDismiss and bits 4–5 cover this activity; a nonzero field
		// skips that check.
		if((changed & 6) == 0) {
			dirty = changed | (composer.h(onDismiss) ? 4 : 2);
		}
		else {
			dirty = changed;
		}

		if((changed & 0x30) == 0) {
			dirty |= (composer.h(this) ? 32 : 16);
		}

		// 0x13 is bit 0 plus each lower flag; 18 means both arguments took the lower value.
		if(composer.N(dirty & 1, (dirty & 0x13) != 18)) {
			SettingsStore store = this.getFarwinkApp().getStore();
			SharedPreferences prefs = (SharedPreferences) store.prefs;
			Object qualityValue = composer.K();
			u91 empty = xm.a;
			if(qualityValue == empty) {
				qualityValue = fe1.o(store.getQuality());
				composer.f0(qualityValue);
			}

			mr0 quality = (mr0) qualityValue;
			Object resolutionValue = composer.K();
			if(resolutionValue == empty) {
				resolutionValue = fe1.o(store.getResolution());
				composer.f0(resolutionValue);
			}

			mr0 resolution = (mr0) resolutionValue;
			Object clipboardValue = composer.K();
			if(clipboardValue == empty) {
				// clipboard and matchScreen default to true when unset.
				clipboardValue = fe1.o(prefs.getBoolean("clipboard", true));
				composer.f0(clipboardValue);
			}

			mr0 clipboard = (mr0) clipboardValue;
			Object frameRateValue = composer.K();
			if(frameRateValue == empty) {
				frameRateValue = fe1.o(store.getFrameRate());
				composer.f0(frameRateValue);
			}

			mr0 frameRate = (mr0) frameRateValue;
			Object matchScreenValue = composer.K();
			if(matchScreenValue == empty) {
				matchScreenValue = fe1.o(prefs.getBoolean("matchScreen", true));
				composer.f0(matchScreenValue);
			}

			mr0 matchScreen = (mr0) matchScreenValue;
			un0.a(onDismiss, yj.b0(661987090, new DialogText(onDismiss, (byte) 13), composer), null, null, sd0.y,
					yj.b0(-1478396201, new SettingsBody(this, store, quality, resolution, clipboard, frameRate, matchScreen), composer), null, 0L, 0L, 0L, 0L, null, composer,
					dirty & 0xE | 0x1B0030, 16284);
		}
		else {
			composer.Q();
		}

		c41 scope = composer.r();
		if(scope != null) {
			scope.d = new SettingsRestart((byte) 3, changed, this, onDismiss);
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// edge-to-edge system bar styles
		vl1 statusDetector = new vl1((byte) 0);
		wl1 statusBarStyle = new wl1(0, 0, statusDetector);
		int lightScrim = b00.a;
		int darkScrim = b00.b;
		vl1 navigationDetector = new vl1((byte) 0);
		wl1 navigationBarStyle = new wl1(lightScrim, darkScrim, navigationDetector);
		View decorView = this.getWindow().getDecorView();
		d00 impl = b00.c;
		// The implementation is picked by SDK level (35, 30, 29, older) only while b00.c is null,
		// then cached there.
		if(impl == null) {
			int sdk = Build.VERSION.SDK_INT;
			if(sdk >= 35) {
				impl = new g00();
			}
			else if(sdk >= 30) {
				impl = new f00();
			}
			else if(sdk >= 29) {
				impl = new e00();
			}
			else {
				impl = new d00();
			}

			b00.c = impl;
		}

		c00 edgeToEdge = impl;
		zz applier = new zz(edgeToEdge, statusBarStyle, navigationBarStyle, this, decorView);
		ViewGroup group = (ViewGroup) decorView;
		int index = 0;
		// add the tracking view only once
		while(true) {
			if(index >= group.getChildCount()) {
				Context context = group.getContext();
				View view = new a00(applier, context);
				view.setTag(edgeToEdge);
				view.setVisibility(8);
				view.setWillNotDraw(true);
				group.addView(view);
				break;
			}

			View child = group.getChildAt(index);
			if(child == null) {
				throw new IndexOutOfBoundsException();
			}

			if(child.getTag() instanceof c00) {
				break;
			}

			index++;
		}

		applier.run();
		Window window = this.getWindow();
		edgeToEdge.a(window);
		// On SDK 37 and later, ACCESS_LOCAL_NETWORK is requested with code 1 unless it is already
		// granted (0).
		if(Build.VERSION.SDK_INT >= 37 && this.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
			this.requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 1);
		}

		ActivityComposable content = new ActivityComposable(this, (byte) 0);
		zl composable = new zl(1290309383, true, content);
		ViewGroup.LayoutParams layoutParams = ul.a;
		// Reuses an sm already at the content root instead of adding a second one.
		View existing = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		sm existingView;
		if(existing instanceof sm) {
			existingView = (sm) existing;
		}
		else {
			existingView = null;
		}

		if(existingView != null) {
			existingView.setParentCompositionContext(null);
			existingView.setContent(composable);
			return;
		}

		sm composeView = new sm(this);
		composeView.setParentCompositionContext(null);
		composeView.setContent(composable);
		View rootView = this.getWindow().getDecorView();
		// Owner tags are set only where absent, and before setContentView attaches the view.
		if(kg1.f(rootView) == null) {
			rootView.setTag(R.id.view_tree_lifecycle_owner, this);
		}

		if(he1.g(rootView) == null) {
			rootView.setTag(R.id.view_tree_view_model_store_owner, this);
		}

		if(fe1.h(rootView) == null) {
			rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
		}

		this.setContentView(composeView, layoutParams);
	}

	/**
	 * label gets no flag of its own, so its bits come only from changed.
	 */
	public final void LoadingPanel(String label, boolean checked, b60 onCheckedChange, f70 composer, int changed) {
		composer.W(58507969);
		int dirty = changed | (composer.g(checked) ? 32 : 16) | (composer.h(onCheckedChange) ? 256 : 128);
		if(composer.N(dirty & 1, (dirty & 0x93) != 146)) {
			gp0 modifier = rs.E(ih1.a, 0.0F, 4.0F, 1);
			he alignment = v3.p;
			j71 measurePolicy = i71.a(rd0.b_2, alignment, composer, 48);
			int compositeKey = Long.hashCode(composer.T);
			mz0 locals = composer.l();
			gp0 materialized = sn0.z0(composer, modifier);
			composer.Y();
			if(composer.S) {
				composer.k();
			}
			else {
				composer.i0();
			}

			cg1.r(v3.D, composer, measurePolicy);
			cg1.r(v3.C, composer, locals);
			Integer key = compositeKey;
			cg1.r(v3.H, composer, key);
			cg1.m(composer);
			cg1.r(v3.B, composer, materialized);
			vp1.b(label, new ah0(1.0F, true), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 262140);
			// dirty >> 3 & 0x7E shifts checked and onCheckedChange down one slot for sl1.a: 32
			// becomes 4 and 256 becomes 32.
			sl1.a(checked, onCheckedChange, null, false, null, composer, dirty >> 3 & 0x7E);
			composer.p(true);
		}
		else {
			composer.Q();
		}

		c41 scope = composer.r();
		if(scope != null) {
			scope.d = new SettingRowRestart(this, label, checked, onCheckedChange, changed);
		}
	}

	/**
	 * The cast fails if the process Application isn't a FarwinkApp.
	 */
	public final FarwinkApp getFarwinkApp() {
		Application application = this.getApplication();
		return ((FarwinkApp) application);
	}

	/**
	 * Removing every callback on mainHandler also drops any pending ConnectRetry; clearing
	 * errorMessage hides the dialog.
	 */
	public final void resetState() {
		++this.attemptId;
		this.errorMessage.setValue(null);
		this.mainHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Resolves a target in this order: a nearby computer with the same non-empty deviceId, then a
	 * private-network peer matching deviceId, address or host name, then the address parsed
	 * directly. Each call ends in exactly one outcome: a delayed retry, onError, onPasswordNeeded,
	 * or SessionActivity being started.
	 */
	public final void connectToComputer(ComputerRecord computer, String password, boolean remember, b60 onPasswordNeeded, b60 onError, boolean userInitiated) {
		String id = computer.id;
		String name = computer.name;
		String address = computer.address;
		String deviceId = computer.deviceId;
		if(userInitiated) {
			this.resetState();
		}

		Iterator nearbyIterator = ((List) this.getFarwinkApp().getNearby().computers).iterator();
		LocalComputerInfo nearby = null;
		while(nearbyIterator.hasNext()) {
			LocalComputerInfo candidate = (LocalComputerInfo) nearbyIterator.next();
			// An empty deviceId never matches, so such a record is found only through the peer
			// address checks or parseAddress.
			if(deviceId.length() > 0 && candidate.deviceId.equals(deviceId)) {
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
				if((deviceId.length() > 0 && candidate.deviceId.equals(deviceId)) || candidate.address.equals(address) || candidate.hostName.equals(address)) {
					peer = candidate;
					break;
				}
			}
		}

		// not reachable yet: bring the private network up and retry shortly
		if(nearby == null && peer == null && ConnectionFactory.parseAddress(address) == null && net.isPrivateNetworkEnabled()
				&& !ak.K(new String[]{"NeedsLogin", "NeedsMachineAuth"}).contains(net.state) && userInitiated) {
			// This bumps attemptId again and drops any retry still posted on mainHandler, so
			// attempt identifies only this try.
			this.resetState();
			int attempt = this.attemptId;
			// A non-null errorMessage makes Content show its dialog; here it holds the computer
			// name while the retry runs.
			this.errorMessage.setValue(name);
			// Only a Failed network is stopped before start is called again.
			if(net.state.equals("Failed")) {
				net.stop();
			}

			net.start();
			DiscoveryHelper discovery = this.getFarwinkApp().getNearby();
			DiscoveryListener listener = (DiscoveryListener) discovery.discoveryListener;
			// Discovery is restarted from scratch. A stop error, such as for a listener no longer
			// registered, is ignored, and both fields are cleared regardless before
			// startDiscovery.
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
			discovery.startDiscovery();
			u41 firstRef = new u41();
			u41 secondRef = new u41();
			ConnectRetry retry = new ConnectRetry(attempt, this, firstRef, net, secondRef, computer, password, remember, onPasswordNeeded, onError);
			// The first retry runs 100 ms later on the main thread; this call reports nothing to
			// onError.
			this.mainHandler.postDelayed(retry, 100L);
			return;
		}

		ConnectionTarget target;
		if(nearby != null) {
			target = new ConnectionTarget(nearby.host, nearby.port, computer.name, "Local network", null);
		}
		else if(peer != null) {
			// Peers are reached on the fixed port 47800 with the network's bridge config; nearby
			// computers use their discovered host and port and get no bridge.
			target = new ConnectionTarget(peer.address, 47800, computer.name, "Private network", net.bridgeConfig);
		}
		else {
			target = ConnectionFactory.parseAddress(address);
			// Null means the address isn't directly usable; the message depends on how far the
			// private network got.
			if(target == null) {
				String message;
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
						// A computer is reported offline only when a peer with this exact deviceId
						// says so; otherwise the generic not-found message is used.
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

				onError.i(message);
				return;
			}
		}

		BridgeConfig bridge = target.bridge;
		String sessionPassword;
		// An explicit password wins. With null, the saved one under "pw-" plus id is decrypted; if
		// none exists or decrypt yields null, onPasswordNeeded gets the computer and nothing is
		// started.
		if(password == null) {
			SettingsStore store = this.getFarwinkApp().getStore();
			String stored = ((SharedPreferences) store.prefs).getString("pw-".concat(id), null);
			if(stored != null) {
				sessionPassword = SettingsStore.decrypt(stored);
			}
			else {
				sessionPassword = null;
			}

			if(sessionPassword == null) {
				onPasswordNeeded.i(computer);
				return;
			}
		}
		else {
			sessionPassword = password;
		}

		// The record is saved on every successful resolve, before the session starts.
		this.getFarwinkApp().getStore().saveComputer(computer);
		// Without a bridge, bridgePort is 0 and bridgeToken is null.
		this.startActivity(new Intent(this, SessionActivity.class).putExtra("computer", id).putExtra("host", target.host)
				.putExtra("port", target.port).putExtra("path", target.path).putExtra("bridgePort", bridge != null ? bridge.port : 0)
				.putExtra("bridgeToken", bridge != null ? bridge.token : null).putExtra("password", sessionPassword).putExtra("remember", remember));
	}

	@Override
	public final void onDestroy() {
		this.resetState();
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Paired with onStop, which stops discovery again.
		this.getFarwinkApp().getNearby().startDiscovery();
	}

	@Override
	public final void onStop() {
		// Undoes onStart's discovery and cancels posted retries: the listener is unregistered with
		// errors ignored, the multicast lock is released, and both fields are cleared.
		this.resetState();
		super.onStop();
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
