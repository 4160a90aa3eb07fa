// Stand-in for the Flutter engine's binary messenger and the Dart side behind it. Method calls,
// stream listens and messages are passed as plain objects (no codec); everything native code sends
// towards Dart is recorded, so a host or a test can read it back.
package messaging;

import bridge.MethodResult;
import calls.CallInfo;
import replies.ReplyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageBus {
    /** One message from native code towards Dart: channel, method (or null for a plain message), arguments. */
    public static final class Sent {
        public final String channel;
        public final String method;
        public final Object arguments;

        Sent(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + (method == null ? "" : " " + method) + " " + arguments;
        }
    }

    /** The result Dart receives for one method call: success value, error or not implemented. */
    public static final class Answer implements MethodResult {
        public boolean answered;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }

        @Override
        public String toString() {
            if (!answered) return "(no answer yet)";
            if (notImplemented) return "notImplemented";
            if (errorCode != null) return "error " + errorCode + " " + errorMessage + (errorDetails == null ? "" : " " + errorDetails);
            return "success " + value;
        }
    }

    public final Map<String, MethodCallReceiver> methodHandlers = new HashMap<>();
    public final Map<String, StreamListener> streamHandlers = new HashMap<>();
    public final List<Sent> sent = new ArrayList<>();

    public void setMethodCallHandler(String channel, MethodCallReceiver handler) {
        if (handler == null) methodHandlers.remove(channel);
        else methodHandlers.put(channel, handler);
    }

    public void setStreamHandler(String channel, StreamListener handler) {
        if (handler == null) streamHandlers.remove(channel);
        else streamHandlers.put(channel, handler);
    }

    /** Native code invokes a Dart method. */
    public void invokeMethod(String channel, String method, Object arguments) {
        sent.add(new Sent(channel, method, arguments));
    }

    /**
     * Native code sends a plain message. The Dart side here sets no message handlers, so the reply
     * is null, as Flutter answers a channel without one.
     */
    public void send(String channel, Object message, ReplyCallback reply) {
        sent.add(new Sent(channel, null, message));
        if (reply != null) reply.reply(null);
    }

    /** Dart calls a native method; with no handler the call is not implemented. */
    public Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        MethodCallReceiver handler = methodHandlers.get(channel);
        if (handler == null) answer.notImplemented();
        else handler.onMethodCall(new CallInfo(method, arguments), answer);
        return answer;
    }

    /** Dart listens on an event channel; events arrive in sink. */
    public void listen(String channel, Object arguments, EventOutput sink) {
        streamHandlers.get(channel).onListen(arguments, sink);
    }

    /** Dart cancels its subscription to an event channel. */
    public void cancel(String channel) {
        StreamListener handler = streamHandlers.get(channel);
        if (handler != null) handler.onCancel();
    }
}
