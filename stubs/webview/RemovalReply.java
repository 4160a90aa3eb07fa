// Stand-in for webview_flutter's reply to removeStrongReference: logs when Dart answered with an
// error ([code, message, details]) or did not answer.
package webview;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class RemovalReply implements Function1<Object, Object> {
    public final long identifier;

    public RemovalReply(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public Object invoke(Object reply) {
        if (!(reply instanceof List) || ((List<?>) reply).size() > 1) {
            Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
        return Unit.INSTANCE;
    }
}
