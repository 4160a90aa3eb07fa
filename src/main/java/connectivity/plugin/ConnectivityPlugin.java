/*
 * On attach, registers a method channel and an event channel. The method channel is answered by a
 * Wrapper around the shared ConnectivityManager holder, and NetworkStateReceiver drives the event
 * channel's stream. Detach unregisters both handlers, cancels the receiver's network callback and
 * drops the references.
 */
package connectivity.plugin;

import support.Wrapper;

import messaging.MessageBus;

import android.content.Context;
import android.net.ConnectivityManager;

import channels.PlatformChannel;

import common.Binding;

import embedding.EnginePlugin;

public class ConnectivityPlugin implements EnginePlugin {
    public PlatformChannel methodChannel;
    public PlatformChannel statusChannel;
    public NetworkStateReceiver receiver;

    @Override
    public final void onAttachedToEngine(Binding binding) {
        MessageBus messenger = (MessageBus) binding.messenger;
        methodChannel = new PlatformChannel(messenger, "dev.fluttercommunity.plus/connectivity", 9);
        statusChannel = new PlatformChannel(messenger, "dev.fluttercommunity.plus/connectivity_status", 8);

        Context context = (Context) binding.context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One holder is shared by the method handler and the receiver, so both query the same
        // ConnectivityManager.
        Wrapper contextHolder = new Wrapper(3, connectivityManager);

        Wrapper methodCallHandler = new Wrapper(4, contextHolder);
        receiver = new NetworkStateReceiver(context, contextHolder);

        methodChannel.setMethodCallHandler(methodCallHandler);
        statusChannel.setStreamHandler(receiver);
    }

    @Override
    public final void onDetachedFromEngine(Binding binding) {
        methodChannel.setMethodCallHandler(null);
        statusChannel.setStreamHandler(null);
        // The explicit cancel unregisters the network callback if one is still registered.
        receiver.onCancel();

        methodChannel = null;
        statusChannel = null;
        receiver = null;
    }
}
