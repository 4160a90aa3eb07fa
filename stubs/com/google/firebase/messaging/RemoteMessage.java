// Stand-in for Firebase's RemoteMessage: a push and its data map.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    public final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }
}
