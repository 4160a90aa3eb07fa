// Stand-in for Flutter's EventChannel.EventSink: the Dart side's receiver of stream events.
package messaging;

public interface EventOutput {
    void emit(Object event);
}
