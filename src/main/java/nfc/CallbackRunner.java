/*
 * Runs one of several deferred callbacks as a Runnable, chosen by variant, with up to three
 * untyped arguments whose types depend on the variant. The branches are an NFC action whose
 * exceptions become coded errors, an emoji font metadata load on a given executor, two WebView
 * client events forwarded over a message channel, a battery packet turned into a product-info map
 * for a plugin, and a method call on an owner's channel. Each branch casts its arguments, so a
 * runner built with the wrong types for its variant fails with ClassCastException when run. No
 * state is kept between runs.
 */
package nfc;

import android.nfc.FormatException;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.battery.BatteryCapacityInfo;
import app.battery.BatteryPowerInfo;
import app.battery.BatteryProductInfo;
import app.battery.BatteryValueMapper;
import app.battery.MfiServicePlugin;
import replies.ReplyCallback;
import messaging.MessageBus;
import channelhost.ChannelOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import device.BatteryInfoPacket;
import emojiconfig.DefaultConfigFactory;
import util.LoaderCallback;
import emojifont.FontMetadataLoader;
import emojifont.FontRequestConfig;
import emojifont.LoaderCallbackWrapper;
import emojiinit.BackgroundLoader;
import support.Wrapper;
import kotlin.jvm.functions.Function0;
import common.Binding;
import channels.PlatformChannel;
import midi.MidiConnection;
import plugin.ProxyApiRegistrar;
import bridge.MethodResult;
import util.Support;
import webview.InstanceManager;
import webview.WebViewClientImpl;
import webview.WebViewClientProxyApi;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackRunner implements Runnable {
    /**
     * Selects the branch of run: 0 to 4 pick a case, and any other value falls to the channel call
     * in default.
     */
    public final int variant;
    /**
     * Meaning of first, second and third depends on variant; for variant 4 they are the
     * MidiConnection, the raw bytes and the parsed BatteryInfoPacket.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackRunner(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            // first is the action, second the operation name for the log, third the ResultPoster.
            // Any Exception becomes one posted error; Errors are not caught. The exception types
            // tested are unrelated, so their order does not change the code chosen. The localized
            // message may be null and is passed as details unchanged.
            case 0:
                Function0 action = (Function0) this.first;
                try {
                    // On success nothing is posted here, because the action posts its own result,
                    // as NdefLocker does through its ResultPoster. Actions such as NdefLocker
                    // rethrow checked exceptions unchecked, which is how IOException or
                    // FormatException reach this catch; an IOException from the connect step gives
                    // 500 Communication error.
                    action.invoke();
                    return;
                } catch (Exception e) {
                    String operation = (String) this.second;
                    // Logs with the full stack trace before posting, under the same tag that
                    // PollingTimeoutTask uses.
                    Log.e("I1.p", operation + " error", e);
                    String localizedMessage = e.getLocalizedMessage();
                    Object obj3 = this.third;
                    if (e instanceof IOException) {
                        ResultPoster resultPoster = (ResultPoster) obj3;
                        resultPoster.postError("500", "Communication error", localizedMessage);
                        return;
                    } else {
                        if (e instanceof SecurityException) {
                            ResultPoster resultPoster2 = (ResultPoster) obj3;
                            resultPoster2.postError("503", "Tag already removed", localizedMessage);
                            return;
                        }
                        if (e instanceof FormatException) {
                            ResultPoster resultPoster3 = (ResultPoster) obj3;
                            resultPoster3.postError("400", "NDEF format error", localizedMessage);
                            return;
                        }
                        if (e instanceof InvocationTargetException) {
                            ResultPoster resultPoster4 = (ResultPoster) obj3;
                            resultPoster4.postError("500", "Communication error", localizedMessage);
                            return;
                        } else if (e instanceof IllegalArgumentException) {
                            ResultPoster resultPoster5 = (ResultPoster) obj3;
                            resultPoster5.postError("400", "Command format error", localizedMessage);
                            return;
                        } else if (e instanceof NoSuchMethodException) {
                            ResultPoster resultPoster6 = (ResultPoster) obj3;
                            resultPoster6.postError("405", "Transceive not supported for this type of card", localizedMessage);
                            return;
                        } else {
                            ResultPoster resultPoster7 = (ResultPoster) obj3;
                            resultPoster7.postError("500", "Unhandled error", localizedMessage);
                            return;
                        }
                    }
                }
            case 1:
                BackgroundLoader backgroundLoader = (BackgroundLoader) this.first;
                LoaderCallback loaderCallback = (LoaderCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                // getClass is called only for its null check; a null loader throws
                // NullPointerException here, outside the try, so the callback is not told.
                backgroundLoader.getClass();
                try {
                    FontRequestConfig fontRequestConfig = DefaultConfigFactory.create(backgroundLoader.context);
                    if (fontRequestConfig == null) {
                        // Thrown inside the try, so a missing provider takes the same failure path
                        // as any load error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader fontMetadataLoader = (FontMetadataLoader) fontRequestConfig.metadataLoader;
                    // The executor is stored under the loader's lock before load is called, so it
                    // is set by the time loading starts.
                    synchronized (fontMetadataLoader.lock) {
                        fontMetadataLoader.executor = executor;
                    }
                    // On success the executor keeps running; the wrapper gets both the callback
                    // and the executor, and this branch does not shut it down.
                    fontRequestConfig.metadataLoader.load(new LoaderCallbackWrapper(loaderCallback, executor));
                    return;
                } catch (Throwable th) {
                    // Any Throwable, Errors included, reports failure and then shuts the executor
                    // down, so its pool accepts no further tasks.
                    loaderCallback.onFailed(th);
                    executor.shutdown();
                    return;
                }
            case 2:
                // Built before the instance check, so it exists even when nothing is sent.
                BatteryValueMapper replyHandler = new BatteryValueMapper(3);
                WebViewClientImpl client = (WebViewClientImpl) this.first;
                WebViewClientProxyApi proxyApi = client.proxyApi;
                proxyApi.getClass();
                WebView webView = (WebView) this.second;
                // Null checks fail fast before any message is built, in argument order: view, then
                // request.
                Intrinsics.checkNotNullParameter(webView, "viewArg");
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.third;
                Intrinsics.checkNotNullParameter(clientCertRequest, "requestArg");
                ProxyApiRegistrar registrar = proxyApi.registrar;
                registrar.getClass();
                // The message is sent only when the instance manager contains the client; the list
                // client, webView, request is encoded with the registrar's codec.
                if (((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                    new Binding((MessageBus) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", registrar.getCodec(), null).send(CollectionsKt.listOf(client, webView, clientCertRequest), new ReplyCallback(28, replyHandler));
                    return;
                }
                // Otherwise an error value is built and the branch returns without sending
                // anything or calling the reply handler.
                Support.createError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                return;
            case 3:
                BatteryValueMapper replyHandler2 = new BatteryValueMapper(3);
                WebViewClientImpl client2 = (WebViewClientImpl) this.first;
                WebViewClientProxyApi proxyApi2 = client2.proxyApi;
                proxyApi2.getClass();
                WebView webView2 = (WebView) this.second;
                Intrinsics.checkNotNullParameter(webView2, "webViewArg");
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                Intrinsics.checkNotNullParameter(webResourceRequest, "requestArg");
                ProxyApiRegistrar registrar2 = proxyApi2.registrar;
                registrar2.getClass();
                // Same flow as variant 2 for a resource request, with the reply routed through
                // ReplyCallback variant 29 instead of 28.
                if (((InstanceManager) registrar2.instanceManager).containsInstance(client2)) {
                    new Binding((MessageBus) registrar2.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", registrar2.getCodec(), null).send(CollectionsKt.listOf(client2, webView2, webResourceRequest), new ReplyCallback(29, replyHandler2));
                    return;
                }
                Support.createError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                return;
            case 4:
                Wrapper pluginHost = ((MidiConnection) this.first).callback;
                pluginHost.getClass();
                BatteryValueMapper byteFormatter = new BatteryValueMapper(0);
                // Joins every byte with single spaces and no prefix or suffix, each formatted by
                // the mapper; a limit of -1 means no truncation, so the ellipsis never appears.
                // Three bytes give three formatted values separated by two spaces, after a fixed
                // label.
                String string = Intrinsics.stringPlus("从设备获取到的字节码: ", ArraysKt.joinToString((byte[]) this.second, " ", "", "", -1, "...", byteFormatter));
                MfiServicePlugin mfiServicePlugin = (MfiServicePlugin) pluginHost.target;
                mfiServicePlugin.logToDart(string);
                BatteryInfoPacket packet = (BatteryInfoPacket) this.third;
                // The packet is split into capacity and power groups, which are then nested in the
                // product info whose map is the payload.
                BatteryCapacityInfo batteryCapacityInfo = new BatteryCapacityInfo(packet.designCapacity, packet.fullChargeCapacity, packet.remainingCapacity, packet.cycleCount, packet.stateOfHealth, packet.stateOfCharge);
                BatteryPowerInfo batteryPowerInfo = new BatteryPowerInfo(packet.voltage, packet.current, packet.power, packet.temperature, packet.chargeStatus, packet.dischargeStatus, packet.cellVoltages);
                BatteryProductInfo batteryProductInfo = new BatteryProductInfo(packet.productCode, packet.productRevision, packet.hardwareVersion, packet.firmwareVersion, batteryCapacityInfo, batteryPowerInfo, packet.serialNumber, packet.modelName, packet.manufacturer, packet.manufactureDate, packet.deviceName, packet.softwareVersion);
                MethodResult pendingResult = mfiServicePlugin.pendingResult;
                // A waiting method call is answered once and cleared, so the next packet goes out
                // as a didReceiveAllInfo channel event instead.
                if (pendingResult != null) {
                    pendingResult.success(batteryProductInfo.toMap());
                    mfiServicePlugin.pendingResult = null;
                    return;
                } else {
                    PlatformChannel methodChannel = mfiServicePlugin.channel;
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("didReceiveAllInfo", batteryProductInfo.toMap(), null);
                        return;
                    } else {
                        // The channel is unset here; this throws Kotlin's uninitialized-property
                        // exception, so the throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("channel");
                        throw null;
                    }
                }
            default:
                ChannelOwner channelOwner = (ChannelOwner) this.first;
                PlatformChannel ownerChannel = channelOwner.channel;
                String methodName = (String) this.second;
                // A null channel means the owner is closed; the call is dropped and only logged,
                // so the caller gets no error.
                if (ownerChannel != null) {
                    ownerChannel.invokeMethod(methodName, (HashMap) this.third, null);
                    return;
                }
                channelOwner.log("invokeMethodUIThread: tried to call method on closed channel: ".concat(methodName), 3);
                return;
        }
    }
}
