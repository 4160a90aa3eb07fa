package support;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.battery.MfiServicePlugin;

import bridge.MethodResult;

import calls.CallInfo;

import messaging.MethodCallReceiver;

import java.util.ArrayList;

/**
 * Holder whose role is chosen by kind: 2 is the MIDI callback of an MfiServicePlugin (target), 3
 * holds a ConnectivityManager (target), 4 is the connectivity method handler around a kind 3
 * holder (target).
 */
public final class Wrapper implements MethodCallReceiver {
    public final int kind;
    public final Object target;

    public Wrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Tells Dart about a MIDI error (kind 2). */
    public final void onError(String message) {
        ((MfiServicePlugin) this.target).channel.invokeMethod("onError", message, null);
    }

    /** Connectivity method calls (kind 4): check answers the current connection types. */
    @Override
    public final void onMethodCall(CallInfo call, MethodResult result) {
        if ("check".equals(call.method)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((Wrapper) this.target).target;
            result.success(capabilityTypes(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
            return;
        }
        result.notImplemented();
    }

    /**
     * The connection types of a network: "wifi", "ethernet", "vpn", "mobile", "bluetooth" for its
     * transports, "other" when it has none of those, and just "none" when there is no network.
     */
    public static ArrayList capabilityTypes(NetworkCapabilities capabilities) {
        ArrayList types = new ArrayList();
        if (capabilities == null) {
            types.add("none");
            return types;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            types.add("wifi");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }
}
