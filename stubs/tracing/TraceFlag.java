// Stand-in for the shrunk build's static read before each trace call (AndroidX's API-level gate for
// android.os.Trace): the device's SDK level.
package tracing;

import android.os.Build;

public final class TraceFlag {
    public static final int value = Build.VERSION.SDK_INT;

    private TraceFlag() {
    }
}
