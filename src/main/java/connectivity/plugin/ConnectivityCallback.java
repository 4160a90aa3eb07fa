/*
 * Forwards default-network callbacks to a NetworkStateReceiver. Each callback becomes a list of
 * capability types posted to the receiver's main-thread handler, where ReplyRunnable or
 * DispatchRunnable emits it on the event sink.
 */
package connectivity.plugin;

import support.Wrapper;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateReceiver owner;

    public ConnectivityCallback(NetworkStateReceiver networkStateReceiver) {
        this.owner = networkStateReceiver;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkStateReceiver networkStateReceiver = this.owner;
        Wrapper contextHolder = networkStateReceiver.contextHolder;
        // Reads the capabilities of the newly available network, not the active one, and posts
        // them for emission.
        networkStateReceiver.handler.post(new ReplyRunnable(0, networkStateReceiver, Wrapper.capabilityTypes(((ConnectivityManager) contextHolder.target).getNetworkCapabilities(network))));
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkStateReceiver networkStateReceiver = this.owner;
        networkStateReceiver.contextHolder.getClass();
        networkStateReceiver.handler.post(new ReplyRunnable(0, networkStateReceiver, Wrapper.capabilityTypes(networkCapabilities)));
    }

    @Override
    public final void onLost(Network network) {
        NetworkStateReceiver networkStateReceiver = this.owner;
        networkStateReceiver.getClass();
        // No capabilities come with a loss. After 500 ms, DispatchRunnable re-reads whichever
        // network is active then and emits that.
        networkStateReceiver.handler.postDelayed(new DispatchRunnable(0, networkStateReceiver), 500L);
    }
}
