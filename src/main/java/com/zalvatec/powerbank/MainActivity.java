package com.zalvatec.powerbank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.battery.MfiServicePlugin;

import common.Binding;

import connectivity.plugin.ConnectivityPlugin;

import embedding.EnginePlugin;

import holder.LiveActivityManagerHolder;

import messaging.MessageBus;

import nfc.NfcState;

import shared.LiveActivityManager;

import java.lang.ref.WeakReference;

/**
 * The app's start: attaches the plug-ins to the Flutter messenger and starts the keep-alive
 * service; detaches them again on destroy.
 */
public class MainActivity extends Activity {
    /** The Flutter engine's messenger; a host or a test plays the Dart side on it. */
    public MessageBus messenger;
    public Binding binding;
    public EnginePlugin[] plugins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new MessageBus();
        binding = new Binding(getApplicationContext(), messenger);
        NfcState.activity = new WeakReference<>(this);
        plugins = new EnginePlugin[]{new MfiServicePlugin(), new ConnectivityPlugin(), new NfcState()};
        for (EnginePlugin plugin : plugins) {
            plugin.onAttachedToEngine(binding);
        }
        LiveActivityManagerHolder.instance = new LiveActivityManager(this);
        startForegroundService(new Intent(this, DeviceForegroundService.class));
    }

    @Override
    protected void onDestroy() {
        for (EnginePlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        LiveActivityManagerHolder.instance = null;
        super.onDestroy();
    }
}
