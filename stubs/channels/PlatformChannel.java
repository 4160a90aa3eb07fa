// Stand-in for Flutter's MethodChannel (kind 9) and EventChannel (kind 8) on the messenger
// stand-in. Also stands for messaging.DartChannel and methods.MethodInvoker.
package channels;

import messaging.MessageBus;
import messaging.MethodCallReceiver;
import messaging.StreamListener;

public final class PlatformChannel {
    public final MessageBus messenger;
    public final String name;
    public final int kind;

    public PlatformChannel(MessageBus messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.kind = kind;
    }

    public void setMethodCallHandler(MethodCallReceiver handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void setStreamHandler(StreamListener handler) {
        messenger.setStreamHandler(name, handler);
    }

    /** Invokes a Dart method; the Dart side's answer is not awaited (callback is unused). */
    public void invokeMethod(String method, Object arguments, Object callback) {
        messenger.invokeMethod(name, method, arguments);
    }
}
