package coroutine;

import app.coroutine.Resumable;

/**
 * Receives each value in turn; completion resumes the caller afterwards.
 */
public interface ValueCollector {
    Object accept(Object value, Resumable completion);
}
