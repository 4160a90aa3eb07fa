package nfc;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;

import bridge.MethodResult;
import calls.CallInfo;
import channels.PlatformChannel;
import common.Binding;
import embedding.EnginePlugin;
import kotlin.jvm.functions.Function0;
import messaging.MessageBus;
import messaging.MethodCallReceiver;

import java.lang.ref.WeakReference;

/**
 * The NFC plug-in on the "nfc" method channel: poll (arguments timeout in ms and reader flags),
 * finish and makeNdefReadOnly. Each call runs its action on its own thread through CallbackRunner
 * kind 0, which turns a thrown exception into one error; answers reach Dart on the main thread.
 * The host sets activity to the activity reader mode is enabled on.
 */
public final class NfcState implements EnginePlugin, MethodCallReceiver {
    public static WeakReference<Activity> activity = new WeakReference<>(null);
    public static TagTechnology tag;
    public static Ndef ndef;
    public static PollingTimeoutTask pollingTask;
    public PlatformChannel channel;
    public NfcAdapter adapter;

    @Override // embedding.EnginePlugin
    public final void onAttachedToEngine(Binding binding) {
        // Null on a device without NFC; the actions then fail and post an error.
        this.adapter = NfcAdapter.getDefaultAdapter((Context) binding.context);
        this.channel = new PlatformChannel((MessageBus) binding.messenger, "nfc", 9);
        this.channel.setMethodCallHandler(this);
    }

    @Override // embedding.EnginePlugin
    public final void onDetachedFromEngine(Binding binding) {
        this.channel.setMethodCallHandler(null);
        this.channel = null;
    }

    @Override // messaging.MethodCallReceiver
    public final void onMethodCall(CallInfo call, MethodResult result) {
        String method = (String) call.method;
        ResultPoster resultPoster = new ResultPoster(result);
        Function0<Object> action;
        switch (method) {
            case "poll":
                // Without arguments: 20 s, and every tag type the reader knows.
                int timeout = intArgument(call, "timeout", 20000);
                int flags = intArgument(call, "flags", NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE);
                action = new ReaderModeStarter(this, this.adapter, resultPoster, timeout, flags);
                break;
            case "finish":
                action = new ReaderModeStopper(this.adapter, resultPoster);
                break;
            case "makeNdefReadOnly":
                action = new NdefLocker(new TagConnector(0), ndef, resultPoster);
                break;
            default:
                result.notImplemented();
                return;
        }
        new Thread(new CallbackRunner(action, method, resultPoster, 0), "nfc-" + method).start();
    }

    private static int intArgument(CallInfo call, String key, int fallback) {
        Object value = call.argument(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }
}
