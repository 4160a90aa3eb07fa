// Stand-in for Flutter's EventChannel.StreamHandler.
package messaging;

public interface StreamListener {
    void onListen(Object arguments, EventOutput events);

    void onCancel();
}
