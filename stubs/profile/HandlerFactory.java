// Stand-in for AndroidX ProfileInstallerInitializer.Handler28Impl: an async Handler.
package profile;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
