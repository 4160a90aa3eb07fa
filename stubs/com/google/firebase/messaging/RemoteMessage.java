// Stand-in for Firebase's RemoteMessage: a push and its data map.
package shared;

import java.util.Map;

public final class PushMessage {
    public final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = data;
    }
}
