// Stand-in for webview_flutter's PigeonInstanceManagerApi: the messenger it talks to Dart over and
// its lazily made codec.
package webview;

import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.Codec;
import messaging.MessageBus;

public final class InstanceManagerApi {
    public static final Lazy<Codec> codecProvider = LazyKt.lazy(() -> new Codec() {
    });

    public final MessageBus messenger;

    public InstanceManagerApi(MessageBus messenger) {
        this.messenger = messenger;
    }
}
