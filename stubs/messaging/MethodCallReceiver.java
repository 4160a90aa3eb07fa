// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package messaging;

import bridge.MethodResult;
import calls.CallInfo;

/**
 * Takes each method call that MessageBus.call routes here.
 */
public interface MethodCallReceiver {
    void onMethodCall(CallInfo call, MethodResult result);
}
