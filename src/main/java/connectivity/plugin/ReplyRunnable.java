/*
 * Runs a deferred action that carries one argument, chosen by kind and applied to a target of the
 * type that kind expects. It delivers connectivity lists to the event sink, single method-channel
 * results, a delayed profile write, JavaScript channel messages to Dart, and MIDI connection
 * events for MfiServicePlugin. The MIDI branches reach the plugin through the connection's
 * callback Wrapper.
 */
package connectivity.plugin;

import nfc.ResultPoster;

import bridge.MethodResult;

import messaging.Codec;
import messaging.MessageBus;

import android.content.Context;
import android.graphics.Typeface;
import android.media.midi.MidiDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import profile.HandlerFactory;
import profile.ProfileWriteTask;

import webview.ChannelApi;
import webview.InstanceManager;
import webview.JavaScriptChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import app.battery.BatteryValueMapper;
import app.battery.MfiServicePlugin;

import midi.MidiConnection;

import channels.PlatformChannel;

import kotlin.collections.CollectionsKt;

import common.Binding;

import util.Support;

import kotlin.jvm.internal.Intrinsics;

import plugin.ProxyApiRegistrar;

import replies.ReplyCallback;

import support.Wrapper;

import typeface.TypefaceCallback;

public final class ReplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Value passed to the branch. Depending on kind, it is a capability list, a result payload, a
     * context, a message, a device, an exception or a typeface.
     */
    public final Object arg;

    @Override
    public final void run() {
        Object value = this.arg;
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                ((NetworkStateReceiver) owner).eventSink.emit((ArrayList) value);
                return;
            case 1:
                ResultPoster resultPoster = (ResultPoster) owner;
                resultPoster.getClass();
                MethodResult sink = resultPoster.sink;
                try {
                    // After the first IllegalStateException the poster is marked closed. Every
                    // later result is then dropped, with only the logged warnings.
                    if (!resultPoster.isClosed) {
                        sink.success(value);
                    }
                } catch (IllegalStateException e) {
                    resultPoster.isClosed = true;
                    Log.w("I1.p", "Exception occurred when using MethodChannel.Result: " + e);
                    Log.w("I1.p", "Will ignore all following usage of object: " + sink);
                }
                return;
            case 2:
                ((ProfileInstallerInitializer) owner).getClass();
                // From API 28, an asynchronous main-thread handler is used; its messages are not
                // held back by synchronization barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) returns 0 to 999, so the profile write runs 5000 to 5999 ms later.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileWriteTask((Context) value, 0), delay + 5000);
                return;
            case 3:
                BatteryValueMapper batteryValueMapper = new BatteryValueMapper(1);
                JavaScriptChannel javaScriptChannel = (JavaScriptChannel) owner;
                ChannelApi channelApi = javaScriptChannel.api;
                String message = (String) value;
                Intrinsics.checkNotNullParameter(message, "messageArg");
                ProxyApiRegistrar registrar = channelApi.registrar;
                registrar.getClass();
                // If the instance manager does not hold this channel instance, no message is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(javaScriptChannel)) {
                    Support.createError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    Codec codec = registrar.getCodec();
                    // Sends the channel and the message to Dart. The reply goes to a ReplyCallback
                    // around a new BatteryValueMapper.
                    new Binding((MessageBus) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null).send(CollectionsKt.listOf(javaScriptChannel, message), new ReplyCallback(8, batteryValueMapper));
                    return;
                }
            case 4:
                MidiDeviceInfo midiDeviceInfo = (MidiDeviceInfo) value;
                Wrapper callback = ((MidiConnection) owner).callback;
                String deviceLabel;
                try {
                    // The label joins manufacturer and product with an underscore; for example, M
                    // and P give M_P. If reading properties throws, the unknown-device placeholder
                    // alone is used.
                    deviceLabel = midiDeviceInfo.getProperties().getString("manufacturer", "未知厂商") + "_" + midiDeviceInfo.getProperties().getString("product", "未知设备");
                } catch (Exception unused) {
                    deviceLabel = "未知设备";
                }
                callback.getClass();
                String connectedMessage = "设备已连接: " + deviceLabel;
                MfiServicePlugin plugin = (MfiServicePlugin) callback.target;
                plugin.logToDart(connectedMessage);
                PlatformChannel platformChannel = plugin.channel;
                if (platformChannel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                // Sends status value 2, then posts notifyRunnable only if none is scheduled.
                // Repeated connections before the flag is cleared therefore post it once.
                platformChannel.invokeMethod("onConnectStatusChanged", 2, null);
                if (!plugin.notifyScheduled) {
                    plugin.notifyScheduled = true;
                    plugin.mainHandler.post(plugin.notifyRunnable);
                    return;
                }
                return;
            case 5:
                ((MidiConnection) owner).callback.onError("消息格式错误: " + ((Exception) value).getMessage());
                return;
            case 6:
                MidiConnection midiConnection = (MidiConnection) owner;
                PlatformChannel sentChannel = ((MfiServicePlugin) midiConnection.callback.target).channel;
                if (sentChannel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                // Dart is told the send failed before the error callback runs.
                sentChannel.invokeMethod("onMessageSent", Boolean.FALSE, null);
                midiConnection.callback.onError("发送失败: " + ((IOException) value).getMessage());
                return;
            default:
                ((TypefaceCallback) owner).onTypefaceRetrieved((Typeface) value);
                return;
        }
    }

    public ReplyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
