// Stand-in for AndroidX core's HandlerExecutor (shrunk-build name): the Executor that
// LocationManager.requestLocationUpdates takes; it runs each task on its Handler.
package F;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ListenerExecutor implements Executor {
    public final Handler handler;

    public ListenerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
