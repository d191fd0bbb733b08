/*
 * Creates one settings store, one nearby-discovery helper and one private network when the process
 * starts, and starts the private network right away. Activities reach these shared instances
 * through the getters on the Application object.
 */
package com.ralrefen.skylight.android;

import android.app.Application;

import unnamed.AppHook;
import unnamed.AppLifecycleCallbacks;
import unnamed.ConnectionFactory;
import unnamed.DiscoveryHelper;
import unnamed.SettingsStore;
import kotlin.jvm.internal.Intrinsics;

public final class FarwinkApp extends Application {

	public SettingsStore store;

	public DiscoveryHelper nearby;

	public PrivateNet privateNet;

	/**
	 * Each getter throws UninitializedPropertyAccessException when read before onCreate has
	 * assigned its field. The trailing throw null is never reached, because that call always
	 * throws.
	 */
	public final SettingsStore getStore() {
		SettingsStore store = this.store;
		if(store != null) {
			return store;
		}

		Intrinsics.throwUninitializedPropertyAccessException("store");
		throw null;
	}

	public final DiscoveryHelper getNearby() {
		DiscoveryHelper nearby = this.nearby;
		if(nearby != null) {
			return nearby;
		}

		Intrinsics.throwUninitializedPropertyAccessException("nearby");
		throw null;
	}

	public final PrivateNet getPrivateNet() {
		PrivateNet privateNet = this.privateNet;
		if(privateNet != null) {
			return privateNet;
		}

		Intrinsics.throwUninitializedPropertyAccessException("privateNet");
		throw null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.store = new SettingsStore(this);
		this.nearby = new DiscoveryHelper(this);
		this.privateNet = new PrivateNet(this);
		// The private network is started here, before any activity is created, so its peers and
		// state are already being kept when screens first read them.
		this.getPrivateNet().start();
		ConnectionFactory.hook = new AppHook((byte) 29);
		this.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
	}
}
