/*
 * Contract for sources collected into a ValueCollector; collectTo takes the collector and a
 * Continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public interface ValueStream {
    Object collectTo(ValueCollector collector, Continuation completion);
}
