package coroutine;

import app.coroutine.Resumable;

/**
 * A source that pushes its values into a collector; completion resumes the caller.
 */
public interface ValueStream {
    Object collectTo(ValueCollector collector, Resumable completion);
}
