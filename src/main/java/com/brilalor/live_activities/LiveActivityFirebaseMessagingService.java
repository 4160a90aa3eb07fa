package com.brilalor.live_activities;

import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import coroutines.DispatcherHolder;
import coroutines.ScopeBuilders;

import holder.LiveActivityManagerHolder;

import push.PushMessageTask;

import scheduling.BackgroundDispatcher;
import scheduling.SharedDispatcher;

import shared.LiveActivityManager;
import shared.PushMessage;

/**
 * FirebaseMessagingService that forwards incoming pushes to the live activity manager.
 */
public final class LiveActivityFirebaseMessagingService extends FirebaseMessagingService {
    public static final int NO_FLAGS = 0x00000000;

    @Override
    public final void c(PushMessage remoteMessage) {
        // Pushes are dropped on anything below Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The manager may still be null when a push arrives. Such pushes are logged and discarded,
        // not queued for later.
        LiveActivityManager liveActivityManager = LiveActivityManagerHolder.instance;
        if (liveActivityManager == null) {
            Log.e("LiveActivityFirebaseMessagingService", "LiveActivityManagerHolder.instance is null — ignoring push");
            return;
        }
        // Touches the dispatcher holder so it is initialised before the scope is built
        SharedDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // The push is handed to a PushMessageTask launched in a scope on
        // BackgroundDispatcher.instance.
        ScopeBuilders.launch(ScopeBuilders.createScope(BackgroundDispatcher.instance),
                new PushMessageTask(remoteMessage, this, liveActivityManager, null));
    }
}
