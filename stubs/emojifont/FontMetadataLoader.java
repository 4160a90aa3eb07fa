// Stand-in for AndroidX FontRequestEmojiCompatConfig.FontRequestMetadataLoader (also the shrunk
// build's emojiload.FontLoader): loads the emoji font on an executor; the load itself is
// DispatchRunnable kind 2.
package emojifont;

import android.content.Context;
import android.provider.FontRequest;

import calls.FontHelper;
import connectivity.plugin.DispatchRunnable;
import fontinfo.FontEntry;
import util.LoaderCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Load keeps the callback and runs the load on the executor, creating its own single-thread
 * executor when none is set; cleanUp drops the callback and shuts down only that one.
 */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final FontHelper helper;
    public LoaderCallback callback;
    public Executor executor;
    private ExecutorService ownExecutor;

    public FontMetadataLoader(Context context, FontRequest request, FontHelper helper) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.helper = helper;
    }

    public void load(LoaderCallback callback) {
        synchronized (lock) {
            this.callback = callback;
            if (executor == null) {
                executor = ownExecutor = Executors.newSingleThreadExecutor();
            }
            executor.execute(new DispatchRunnable(2, this));
        }
    }

    public FontEntry retrieveFontInfo() throws Exception {
        FontEntry[] fonts = helper.fetchFonts(context, request);
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            if (ownExecutor != null) {
                ownExecutor.shutdown();
            }
            executor = null;
            ownExecutor = null;
        }
    }
}
