// Stand-in for Firebase's FirebaseMessagingService (shrunk-build hook name): a service whose
// hook c(PushMessage) receives each push.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import shared.PushMessage;

public abstract class FirebaseMessagingService extends Service {
    /** Called with each push message. */
    public void c(PushMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
