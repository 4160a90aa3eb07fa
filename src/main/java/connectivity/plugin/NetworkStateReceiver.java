/*
 * Serves as the stream handler for the connectivity event channel. onListen stores the sink,
 * registers a default-network callback and posts an initial snapshot. Later changes arrive through
 * ConnectivityCallback or onReceive as lists of capability types. onCancel unregisters the
 * callback but keeps the sink.
 */
package connectivity.plugin;

import messaging.EventOutput;
import messaging.StreamListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import support.Wrapper;

public final class NetworkStateReceiver extends BroadcastReceiver implements StreamListener {
    /**
     * Main-looper handler through which snapshots are emitted, which keeps sink calls on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Wrapper contextHolder;
    public EventOutput eventSink;
    public ConnectivityCallback networkCallback;

    public NetworkStateReceiver(Context context, Wrapper contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final void onListen(Object arguments, EventOutput eventOutput) {
        this.eventSink = eventOutput;
        this.networkCallback = new ConnectivityCallback(this);
        Wrapper holder = this.contextHolder;
        ((ConnectivityManager) holder.target).registerDefaultNetworkCallback(this.networkCallback);
        // The first snapshot is posted rather than emitted directly, so Dart gets the current
        // state before any network callback fires.
        this.handler.post(new ReplyRunnable(0, this, Wrapper.capabilityTypes(((ConnectivityManager) holder.target).getNetworkCapabilities(((ConnectivityManager) holder.target).getActiveNetwork()))));
    }

    @Override
    public final void onCancel() {
        ConnectivityCallback connectivityCallback = this.networkCallback;
        if (connectivityCallback != null) {
            ((ConnectivityManager) this.contextHolder.target).unregisterNetworkCallback(connectivityCallback);
            this.networkCallback = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventOutput eventOutput = this.eventSink;
        // Before the first listen there is no sink, and the broadcast is ignored.
        if (eventOutput != null) {
            eventOutput.emit(Wrapper.capabilityTypes(((ConnectivityManager) this.contextHolder.target).getNetworkCapabilities(((ConnectivityManager) this.contextHolder.target).getActiveNetwork())));
        }
    }
}
