/*
 * Bridges a Dart method channel to a MIDI connection held by WebViewAdapter.instance.
 * onAttachedToEngine creates the channel and registers this object as its handler, and
 * onMethodCall sends init, requestProductInfo, disconnect and isConnected to the shared adapter
 * and its MidiConnection delegate. init registers a USB receiver, then looks for a MIDI device
 * whose manufacturer or product matches a preferred name and opens the first match. Status changes
 * go back to Dart on the same channel; notifyScheduled and mainHandler keep notifyRunnable from
 * being posted again until the flag is cleared. The channel must be set by onAttachedToEngine
 * before anything logs or sends, or those paths throw.
 */
package app.battery;

import bridge.MethodResult;

import calls.CallInfo;

import channels.PlatformChannel;

import common.Binding;

import app.webview.WebViewAdapter;

import embedding.EnginePlugin;

import kotlin.jvm.internal.Intrinsics;

import messaging.MessageBus;
import messaging.MethodCallReceiver;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.os.Handler;
import android.os.Looper;

import midi.DeviceNames;
import midi.DeviceOpenedListener;
import midi.MidiConnection;

import support.Wrapper;


import java.util.ArrayList;

// 插件类
public final class MfiServicePlugin implements EnginePlugin, MethodCallReceiver {
    /**
     * Set in onAttachedToEngine. The send paths in this document check it and throw the Kotlin
     * uninitialized-property exception while it is still null.
     */
    public PlatformChannel channel;
    /**
     * Application context taken from the binding and passed to registerUsbReceiver during init; it
     * is null until attach.
     */
    public Context context;
    /**
     * Holds the result of the latest requestProductInfo call. A later call replaces it.
     */
    public MethodResult pendingResult;

    /**
     * Main-looper handler that posts notifyRunnable and removes it from the queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ReplyRunnable sets this to true when it posts notifyRunnable after a device connects, and
     * the DispatchRunnable default branch resets it. While it is true, connections do not post
     * again.
     */
    public boolean notifyScheduled = false;
    public final BatteryTask notifyRunnable = new BatteryTask(0, this);

    /**
     * Sends message to Dart as a nativeLog call with no reply callback. Calling it before
     * onAttachedToEngine throws rather than dropping the message.
     */
    public final void logToDart(String message) {
        PlatformChannel platformChannel = this.channel;
        if (platformChannel != null) {
            platformChannel.invokeMethod("nativeLog", message, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    /**
     * call must be non-null or the parameter check fails. A null method name and any unrecognised
     * name get notImplemented.
     */
    @Override
    public final void onMethodCall(CallInfo call, MethodResult result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String method = (String) call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }
        // The hashCode switch narrows the candidates and equals confirms the name, because
        // different strings can share a hash; a mismatch breaks out to notImplemented. Example:
        // "init".hashCode() is 105·31³ + 110·31² + 105·31 + 116 = 3237136.
        switch (method.hashCode()) {
            case -1581470752:
                if (method.equals("connectDevice")) {
                    return;
                }
                break;
            case -956470226:
                if (method.equals("requestProductInfo")) {
                    logToDart("请求产品信息");
                    WebViewAdapter.instance.sendSysex();
                    // The result is kept rather than answered here, so the reply is left to
                    // whatever later uses pendingResult.
                    pendingResult = result;
                    return;
                }
                break;
            case 3237136:
                if (method.equals("init")) {
                    try {
                        logToDart("UBDTManager 初始化");
                        // Kind 2 Wrapper around this plugin, passed to the USB receiver as its
                        // callback.
                        Wrapper initCallback = new Wrapper(2, this);
                        WebViewAdapter.instance.registerUsbReceiver(context, initCallback);
                        // This runs inside the try, so an exception while scanning or opening a
                        // device is reported as INIT_ERROR instead of success.
                        connectPreferredMidiDevice();
                        logToDart("初始化设备管理器完成");
                        result.success(null);
                        return;
                    } catch (Exception e) {
                        logToDart("初始化失败: " + e.getMessage());
                        result.error("INIT_ERROR", e.getMessage(), null);
                        return;
                    }
                }
                break;
            case 483188746:
                if (method.equals("getDeviceList")) {
                    return;
                }
                break;
            case 530405532:
                if (method.equals("disconnect")) {
                    ((MidiConnection) WebViewAdapter.instance.delegate).close();
                    result.success(null);
                    return;
                }
                break;
            case 599209215:
                if (method.equals("isConnected")) {
                    MidiConnection midiConnection = (MidiConnection) WebViewAdapter.instance.delegate;
                    // The connection counts as connected when either port is open. A connection
                    // with only an input or only an output port still reports true.
                    result.success(Boolean.valueOf(midiConnection.inputPort != null || midiConnection.outputPort != null));
                    return;
                }
                break;
            case 1557372922:
                if (method.equals("destroy")) {
                    return;
                }
                break;
        }
        result.notImplemented();
    }

    // 按厂商或产品名查找首选 MIDI 设备，并打开第一个匹配的设备
    public static void connectPreferredMidiDevice() {
        WebViewAdapter ubdtManager = WebViewAdapter.instance;
        String[] preferredNames = {"superbattery", "iPower Bank"};
        MidiConnection midiConnection = (MidiConnection) ubdtManager.delegate;
        midiConnection.getClass();
        // Collects one DeviceNames entry for each preferred name that matches a device's
        // manufacturer or product. A device matching both names is added twice, and only the first
        // entry is used below.
        ArrayList arrayList = new ArrayList();
        // With no MIDI manager the list stays empty and the method returns without opening
        // anything.
        if (midiConnection.manager != null) {
            for (MidiDeviceInfo midiDeviceInfo : midiConnection.manager.getDevices()) {
                DeviceNames deviceNames = new DeviceNames();
                String manufacturer;
                // Property lookups fall back to a fixed placeholder both when the key is missing
                // and when reading throws. A device without names therefore never matches a
                // preferred name.
                try {
                    manufacturer = midiDeviceInfo.getProperties().getString("manufacturer", "未知厂商");
                } catch (Exception unused) {
                    manufacturer = "未知厂商";
                }
                // name receives the manufacturer and vendor receives the product. The second pass
                // below compares them the same way.
                deviceNames.name = manufacturer;
                String product;
                try {
                    product = midiDeviceInfo.getProperties().getString("product", "未知设备");
                } catch (Exception unused) {
                    product = "未知设备";
                }
                deviceNames.vendor = product;
                midiDeviceInfo.getInputPortCount();
                midiDeviceInfo.getOutputPortCount();
                midiDeviceInfo.getType();
                for (int i = 0; i < 2; i++) {
                    String preferredName = preferredNames[i];
                    if (deviceNames.name.equals(preferredName) || deviceNames.vendor.equals(preferredName)) {
                        arrayList.add(deviceNames);
                    }
                }
            }
        }
        // When nothing matched, the current connection is neither closed nor replaced.
        if (arrayList.isEmpty()) {
            return;
        }
        WebViewAdapter currentManager = WebViewAdapter.instance;
        DeviceNames targetNames = (DeviceNames) arrayList.get(0);
        MidiConnection connection = (MidiConnection) currentManager.delegate;
        if (connection.manager == null) {
            return;
        }
        // The device array is read again and searched for the first device whose manufacturer and
        // product both equal the chosen entry. Two devices with identical names resolve to the
        // earlier one in array order.
        MidiDeviceInfo[] devices = connection.manager.getDevices();
        int length = devices.length;
        int index = 0;
        MidiDeviceInfo matchedDevice = null;
        while (true) {
            if (index >= length) {
                break;
            }
            MidiDeviceInfo candidate = devices[index];
            String targetManufacturer = targetNames.name;
            String candidateManufacturer;
            try {
                candidateManufacturer = candidate.getProperties().getString("manufacturer", "未知厂商");
            } catch (Exception unused) {
                candidateManufacturer = "未知厂商";
            }
            if (targetManufacturer.equals(candidateManufacturer)) {
                String targetProduct = targetNames.vendor;
                String candidateProduct;
                try {
                    candidateProduct = candidate.getProperties().getString("product", "未知设备");
                } catch (Exception unused) {
                    candidateProduct = "未知设备";
                }
                if (targetProduct.equals(candidateProduct)) {
                    matchedDevice = candidate;
                    break;
                }
            }
            index++;
        }
        // The current connection is closed before the open request. The open result arrives later
        // on connection.handler through DeviceOpenedListener.
        if (matchedDevice != null) {
            connection.close();
            connection.manager.openDevice(matchedDevice, new DeviceOpenedListener(connection, matchedDevice), connection.handler);
        }
    }

    @Override
    public final void onDetachedFromEngine(Binding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        PlatformChannel platformChannel = this.channel;
        if (platformChannel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        // Clearing the handler stops incoming calls. The channel field is kept, so the following
        // logToDart still sends.
        platformChannel.setMethodCallHandler(null);
        logToDart("插件已从引擎分离");
    }

    @Override
    public final void onAttachedToEngine(Binding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        MessageBus binaryMessenger = (MessageBus) flutterPluginBinding.messenger;
        PlatformChannel channel = new PlatformChannel(binaryMessenger, "valsadex_mfi_service", 9);
        // Assigned before setMethodCallHandler and logToDart, because logToDart reads this.channel
        // and throws while it is null.
        this.channel = channel;
        channel.setMethodCallHandler(this);
        // Stored for init, which passes it to registerUsbReceiver.
        this.context = (Context) flutterPluginBinding.context;
        logToDart("注册插件 ValsadexMfiServicePlugin");
    }
}
