/*
 * A ValueCollector whose accept never returns normally. It throws the Throwable stored at
 * construction unchanged, whether checked or not, by passing it through rethrow.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements ValueCollector {
    public final Throwable failure;

    public ThrowingCollector(Throwable th) {
        this.failure = th;
    }

    @Override // coroutine.ValueCollector
    public final Object accept(Object obj, Continuation resumable) {
        Throwable th = this.failure;
        try {
            // If failure is null, this throw raises a NullPointerException, and that exception is
            // the one rethrown.
            throw th;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
