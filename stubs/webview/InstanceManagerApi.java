// Stand-in for webview_flutter's PigeonInstanceManagerApi: the messenger it talks to Dart over and
// its lazily made codec.
package webview;

import core.LazyValue;
import messaging.Codec;
import messaging.MessageBus;

public final class InstanceManagerApi {
    public static final LazyValue codecProvider = new LazyValue(() -> new Codec() {
    });

    public final MessageBus messenger;

    public InstanceManagerApi(MessageBus messenger) {
        this.messenger = messenger;
    }
}
