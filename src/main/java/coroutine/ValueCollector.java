/*
 * Contract for receiving values one accept call at a time, with a Continuation passed alongside
 * each value.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object accept(Object value, Continuation completion);
}
