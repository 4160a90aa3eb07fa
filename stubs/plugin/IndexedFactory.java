// Stand-in for the shrunk build's indexed Kotlin lambda (Function0) that nfc.ResultPoster's lazy
// main handler is made from: kind 1 makes a Handler on the main looper.
package plugin;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class IndexedFactory implements Function0<Object> {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return new Handler(Looper.getMainLooper());
        }
        throw new IllegalStateException("No factory of kind " + kind);
    }
}
