// Stand-in for the callback AndroidX EmojiCompatInitializer.BackgroundDefaultLoader passes to the
// loader: forwards the outcome to the wrapped callback, then shuts the loading executor down.
package emojifont;

import common.Binding;
import util.LoaderCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackWrapper extends LoaderCallback {
    private final LoaderCallback wrapped;
    private final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(LoaderCallback wrapped, ThreadPoolExecutor executor) {
        this.wrapped = wrapped;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Binding metadataRepo) {
        try {
            wrapped.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            wrapped.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
