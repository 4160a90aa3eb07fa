/*
 * Receives Firebase Cloud Messaging pushes and hands each one, with this service as context and
 * the LiveActivityManager stored in LiveActivityManagerHolder, to a PushMessageTask coroutine so
 * the work runs off the callback thread. A push is dropped on devices below Android 8.0, or when
 * the holder has no manager yet.
 */
package com.brilalor.live_activities;

import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import holder.LiveActivityManagerHolder;

import push.PushMessageTask;

import shared.LiveActivityManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * FirebaseMessagingService that forwards incoming pushes to the live activity manager.
 */
public final class LiveActivityFirebaseMessagingService extends FirebaseMessagingService {
    public static final int NO_FLAGS = 0x00000000;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Below API 26 the message is discarded silently, with nothing logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        LiveActivityManager liveActivityManager = LiveActivityManagerHolder.instance;
        // The holder must be filled before a push arrives; otherwise the push is logged as an
        // error and discarded, not queued for later.
        if (liveActivityManager == null) {
            Log.e("LiveActivityFirebaseMessagingService", "LiveActivityManagerHolder.instance is null — ignoring push");
            return;
        }
        // The push is handed to a PushMessageTask launched in a scope on
        // Dispatchers.IO.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PushMessageTask(remoteMessage, this, liveActivityManager, null));
    }
}
