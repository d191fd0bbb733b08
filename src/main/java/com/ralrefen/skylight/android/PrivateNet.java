/*
 * Runs a native private-network library for the app and mirrors its status in public fields.
 * start() loads the library and pushes the device's interfaces. It registers a default-network
 * callback once, builds a JSON config from shared preferences and a fresh random token, then
 * starts the native side and posts the status poller. refreshStatus() parses the native JSON
 * status, filters the auth URL against the selected provider, and notifies statusListener only
 * when something changed. The started flag gates every native call after nativeStart, and stop()
 * resets all status fields.
 */
package com.ralrefen.skylight.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StatusPoller;
import unnamed.StringUtils;
import unnamed.BridgeConfig;
import unnamed.ByteUtils;
import unnamed.Checks;
import unnamed.SecureRandomHolder;
import unnamed.PeerInfo;
import unnamed.DefaultNetworkCallback;
import unnamed.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

/** Owns the native private network's lifecycle and status. */
public final class PrivateNet {
    /**
     * Fallback server, used when no beta server is stored or the supplied one is empty after
     * trimming.
     */
    private static final String DEFAULT_BETA_NETWORK_SERVER =
            "https://private-net.example";

    public final FarwinkApp app;
    public final SharedPreferences prefs;
    public final Handler handler;
    /**
     * Posted on the main-thread handler by start() and removed by stop(), so only one poll chain
     * is queued at a time.
     */
    public final StatusPoller statusPoller = new StatusPoller(this, (byte) 1);
    /**
     * Stays false after a failed load, so the next start() tries System.loadLibrary again.
     */
    public boolean libraryLoaded;
    /**
     * Never reset by stop(), so the default-network callback is registered at most once per
     * instance.
     */
    public boolean networkCallbackRegistered;
    public boolean started;
    /**
     * This class sets only "Off", "Starting" and "Failed"; other values come from the native
     * status, and isRunning() needs "Running".
     */
    public String state = "Off";
    public String tailnetAddress = "";
    public List peers = Collections.emptyList();
    public String authUrl;
    public String errorMessage;
    /**
     * Regenerated on every successful start path, passed to the native config and copied into each
     * new bridgeConfig.
     */
    public String token = "";
    /**
     * Null until a status reports a positive bridge port; cleared by stop().
     */
    public BridgeConfig bridgeConfig;
    public DispatchRunnable statusListener;

    public PrivateNet(FarwinkApp app) {
        this.app = app;
        // Holds the keys privateNetwork, networkProvider, betaNetworkServer and
        // privateNetworkHostname.
        prefs = app.getSharedPreferences("farwink", Context.MODE_PRIVATE);
        handler = new Handler(Looper.getMainLooper());
    }

    public final boolean isRunning() {
        return isPrivateNetworkEnabled()
                && state.equals("Running")
                && bridgeConfig != null;
    }

    /**
     * The preference is written before start() so its enabled check passes.
     */
    public final void setEnabled(boolean enabled) { prefs.edit().putBoolean("privateNetwork", enabled).apply(); if (enabled) start(); else stop(); if (statusListener != null) statusListener.invoke(); }
    /**
     * The login command is only sent if start() actually succeeded.
     */
    public final void login() { if (!isPrivateNetworkEnabled()) setEnabled(true); if (started) nativeCommand("login"); }
    public final void wake() { if (started) nativeCommand("wake"); }

    public final void start() {
        try {
            // Repeated calls while running, or calls while disabled, do nothing.
            if (!isPrivateNetworkEnabled() || started) return;
            if (!libraryLoaded) {
                try { System.loadLibrary("farwinknet"); libraryLoaded = true; }
                catch (Throwable failure) {
                    state = "Failed"; errorMessage = "The private network isn't available on this device.";
                    if (statusListener != null) statusListener.invoke(); return; }
            }
            // Interfaces are pushed before nativeStart so the native side has them at startup.
            pushInterfaces();
            if (!networkCallbackRegistered) {
                networkCallbackRegistered = true;
                ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivity.registerDefaultNetworkCallback(new DefaultNetworkCallback(this, (byte) 0));
            }
            // The no-backup directory keeps native state out of device backups.
            File stateDir = new File(app.getNoBackupFilesDir(), "PrivateNetwork"); stateDir.mkdirs();
            byte[] tokenBytes = new byte[32]; SecureRandomHolder.INSTANCE.nextBytes(tokenBytes); token = ByteUtils.toHex(tokenBytes);
            JSONObject config = new JSONObject().put("stateDir", stateDir.getPath()).put("hostID", "").put("localPort", 0).put("token", token);
            String host = prefs.getString("privateNetworkHostname", null);
            // The hostname is generated once and persisted, so later starts reuse the same name.
            if (host == null) { byte[] bytes = new byte[3]; SecureRandomHolder.INSTANCE.nextBytes(bytes); host = "farwink-android-" + ByteUtils.toHex(bytes); prefs.edit().putString("privateNetworkHostname", host).apply(); }
            String configJson = config.put("hostname", host).put("provider", getNetworkProvider()).put("controlURL", getNetworkServerUrl()).toString();
            // Any nonzero result counts as failure; started stays false, so stop() will not call
            // nativeStop.
            if (nativeStart(configJson) != 0) {
                state = "Failed"; errorMessage = "The private network could not start.";
                if (statusListener != null) statusListener.invoke(); return; }
            started = true; state = "Starting"; errorMessage = null;
            // Removing first avoids queueing a second poller if one is still pending.
            handler.removeCallbacks(statusPoller);
            handler.post(statusPoller);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public final void stop() {
        handler.removeCallbacks(statusPoller);
        if (started) nativeStop();
        // Restores the constructor's initial values; the token is left as is and replaced on the
        // next start.
        started = false; bridgeConfig = null; state = "Off"; tailnetAddress = ""; peers = Collections.emptyList(); authUrl = null; errorMessage = null;
        if (statusListener != null) statusListener.invoke();
    }

    public final String getNetworkProvider() {
        String provider = prefs.getString("networkProvider", "tailscale");
        return provider == null ? "tailscale" : provider;
    }

    public final String getNetworkServerUrl() {
        String value = prefs.getString("betaNetworkServer", DEFAULT_BETA_NETWORK_SERVER);
        return value == null ? DEFAULT_BETA_NETWORK_SERVER : value;
    }

    public final boolean isPrivateNetworkEnabled() {
        // Defaults to true, so the network is on unless explicitly switched off.
        return prefs.getBoolean("privateNetwork", true);
    }

    /** Selects the active control provider and returns false for unknown providers or unsafe beta URLs. */
    public final boolean setNetworkProvider(
            String provider, String betaServer) {
        // "off" disables the network and still counts as success.
        if (provider.equals("off")) {
            setEnabled(false);
            return true;
        }
        if (!provider.equals("tailscale") && !provider.equals("beta")) {
            return false;
        }
        boolean isBeta = provider.equals("beta");
        // For the non-beta provider, the stored server is reused, so writing betaServer below
        // keeps the existing beta URL.
        String configuredServer = isBeta ? betaServer : getNetworkServerUrl();
        String server = StringUtils.trim(configuredServer).toString();
        server = StringUtils.stripTrailing(server, '/');
        if (server.isEmpty()) server = DEFAULT_BETA_NETWORK_SERVER;
        // Only beta servers are validated; the default provider never consults the server URL
        // here.
        if (isBeta && parseSafeUrl(server) == null) return false;
        // A restart happens only when something differs; reselecting the same provider and server
        // returns true without touching the native side.
        if (!isPrivateNetworkEnabled()
                || !getNetworkProvider().equals(isBeta ? "beta" : "tailscale")
                || (isBeta && !getNetworkServerUrl().equals(server))) {
            // stop() runs against the old configuration, and start() then reads the newly written
            // preferences.
            stop();
            prefs.edit()
                    .putBoolean("privateNetwork", true)
                    .putString("networkProvider", isBeta ? "beta" : "tailscale")
                    .putString("betaNetworkServer", server)
                    .apply();
            start();
            if (statusListener != null) statusListener.invoke();
        }
        return true;
    }

    public final void pushInterfaces() {
        try {
            Context context = app;
            JSONArray interfaces = new JSONArray(); String defaultName = ""; String defaultGateway = "";
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // A null enumeration, which occurs when the device has no interfaces, becomes an
                // empty list.
                List<NetworkInterface> interfaceList = networkInterfaces == null ? Collections.<NetworkInterface>emptyList() : Collections.list(networkInterfaces);
                for (NetworkInterface iface : interfaceList) {
                JSONArray addresses = new JSONArray();
                for (InterfaceAddress address : iface.getInterfaceAddresses()) { InetAddress inet = address.getAddress(); if (inet == null) continue; String host = inet.getHostAddress(); if (host == null) continue; host = StringUtils.substringBefore(host, '%'); addresses.put(host + "/" + address.getNetworkPrefixLength()); }
                // Each flag falls back to a default when the interface can't be queried.
                int mtu; try { mtu = iface.getMTU(); } catch (Throwable ignored) { mtu = 1500; }
                boolean up; try { up = iface.isUp(); } catch (Throwable ignored) { up = false; }
                boolean loopback; try { loopback = iface.isLoopback(); } catch (Throwable ignored) { loopback = false; }
                boolean multicast; try { multicast = iface.supportsMulticast(); } catch (Throwable ignored) { multicast = false; }
                boolean pointToPoint; try { pointToPoint = iface.isPointToPoint(); } catch (Throwable ignored) { pointToPoint = false; }
                // An exception anywhere in the loop abandons the rest of the list but keeps
                // entries already added.
                interfaces.put(new JSONObject().put("name", iface.getName()).put("index", iface.getIndex()).put("mtu", mtu).put("up", up).put("loopback", loopback).put("multicast", multicast).put("p2p", pointToPoint).put("addrs", addresses)); }
            } catch (Exception ignored) {}
            // If there is no active network or no link properties, the default name and gateway
            // stay empty strings.
            try { ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); Network network = manager.getActiveNetwork(); LinkProperties properties = manager.getLinkProperties(network); if (properties != null) { defaultName = properties.getInterfaceName(); if (defaultName == null) defaultName = "";
                    // Only the first default route with an IPv4 gateway is used; IPv6 default
                    // routes are skipped.
                    RouteInfo route = null; for (RouteInfo candidate : properties.getRoutes()) { if (candidate.isDefaultRoute() && candidate.getGateway() instanceof Inet4Address) { route = candidate; break; } }
                    if (route != null) { InetAddress gateway = route.getGateway(); if (gateway != null) { String gatewayHost = gateway.getHostAddress(); if (gatewayHost != null) defaultGateway = gatewayHost; } } } } catch (Exception ignored) {}
            // The crash file path is handed to the native side along with the interface data.
            File crashFile = new File(context.getFilesDir(), "network-crash.txt"); String json = new JSONObject().put("interfaces", interfaces).put("default", defaultName).put("gateway", defaultGateway).put("crashFile", crashFile.getPath()).toString(); nativeSetInterfaces(json);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public static URI parseSafeUrl(String value) {
        URI uri;
        try { uri = new URI(value); } catch (Throwable ignored) { uri = null; }
        if (uri == null || !"https".equals(uri.getScheme())
                || uri.getHost() == null || uri.getHost().isEmpty()) return null;
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        if (host.equals("tailscale.com") || host.endsWith(".tailscale.com")) {
            return null;
        }
        if (uri.getUserInfo() != null || uri.getRawQuery() != null
                || uri.getFragment() != null
                || (uri.getPath() != null && !uri.getPath().isEmpty()
                        && !uri.getPath().equals("/"))) return null;
        return uri;
    }

    public final void refreshStatus() {
        try {
            if (!started) return;
            // Unparsable status skips this round and leaves every field unchanged.
            JSONObject json; try { json = new JSONObject(nativeStatus()); } catch (Exception ignored) { return; }
            String newState = json.optString("state");
            JSONArray peerArray = json.optJSONArray("peers");
            List newPeers = peerArray == null ? Collections.emptyList() : new ArrayList(peerArray.length());
            // A non-object element makes getJSONObject throw, and that is rethrown out of
            // refreshStatus.
            if (peerArray != null) for (int i = 0; i < peerArray.length(); i++) { JSONObject peer = peerArray.getJSONObject(i); newPeers.add(new PeerInfo(Objects.requireNonNull(peer.optString("name")), Objects.requireNonNull(peer.optString("address")), Objects.requireNonNull(peer.optString("hostID")), peer.optBoolean("online")));
            }
            // optInt yields 0 when the key is absent, so any value of 0 or less means no bridge.
            int bridgePort = json.optInt("bridgePort");
            String newAuth = json.optString("authURL");
            URI authUri; try { authUri = new URI(newAuth); } catch (Throwable ignored) { authUri = null; }
            if (authUri == null || !"https".equals(authUri.getScheme()) || authUri.getUserInfo() != null) { newAuth = null; }
            else if (getNetworkProvider().equals("tailscale")) { if (!"login.tailscale.com".equals(authUri.getHost())) newAuth = null; }
            else { URI server = parseSafeUrl(getNetworkServerUrl()); int authPort = authUri.getPort() == -1 ? 443 : authUri.getPort(); int serverPort = server == null ? -1 : (server.getPort() == -1 ? 443 : server.getPort()); if (server == null || !Checks.equal(authUri.getHost(), server.getHost()) || authPort != serverPort) newAuth = null; }
            String newMessage = json.optString("error"); if (newMessage.isEmpty()) newMessage = null;
            // Change detection compares against the old fields before they are overwritten below.
            boolean changed = !Checks.equal(newState, state) || !newPeers.equals(peers)
                    || !Checks.equal(newAuth, authUrl) || !Checks.equal(newMessage, errorMessage);
            if (bridgePort > 0 && (bridgeConfig == null || bridgeConfig.port != bridgePort)) changed = true;
            if (!Checks.equal(json.optString("address"), tailnetAddress)) changed = true;
            state = newState; peers = newPeers; authUrl = newAuth; errorMessage = newMessage;
            tailnetAddress = json.optString("address");
            // An existing bridgeConfig is kept when the port is unchanged or reported as 0; a new
            // positive port builds one with the current token.
            if (bridgePort > 0 && (bridgeConfig == null || bridgeConfig.port != bridgePort)) bridgeConfig = new BridgeConfig(bridgePort, token);
            if (changed && statusListener != null) statusListener.invoke();
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    private native void nativeSetInterfaces(String json);
    private native int nativeStart(String json);
    private native void nativeStop();
    private native void nativeCommand(String command);
    private native String nativeStatus();

    // Rethrows checked exceptions (such as JSON errors) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged. The
        // declared return type only lets callers write "throw rethrow(...)", and it never actually
        // returns.
        throw (T) thrown;
    }
}
