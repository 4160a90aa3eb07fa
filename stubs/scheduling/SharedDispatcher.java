// Stand-in for kotlinx-coroutines' scheduler dispatcher (shrunk-build name): hands each task on to
// one of kotlinx-coroutines' own dispatchers.
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher target;

    public SharedDispatcher(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        target.dispatch(context, block);
    }
}
