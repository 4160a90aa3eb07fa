// Stand-in for webview_flutter's pigeon ProxyApiRegistrar (also pigeon.ApiRegistrar): the messenger,
// the instance manager it makes, and its codec.
package plugin;

import bridge.FinalizationHolder;
import messaging.Codec;
import messaging.MessageBus;
import webview.InstanceManager;
import webview.InstanceManagerApi;

public final class ProxyApiRegistrar {
    public final MessageBus messenger;
    public final InstanceManager instanceManager;
    private Codec codec;

    public ProxyApiRegistrar(MessageBus messenger) {
        this.messenger = messenger;
        this.instanceManager = new InstanceManager(new FinalizationHolder(new InstanceManagerApi(messenger)));
    }

    public Codec getCodec() {
        if (codec == null) {
            codec = new Codec() {
            };
        }
        return codec;
    }
}
