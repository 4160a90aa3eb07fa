package nfc;

import android.util.Log;

import bridge.MethodResult;

/**
 * Posts one error to a ResultPoster's sink on the main thread. Only kind 0 exists: like the
 * success runnable (ReplyRunnable kind 1), nothing is sent once the poster is closed.
 */
public final class ErrorPoster implements Runnable {
    public final ResultPoster poster;
    public final String code;
    public final String message;
    public final Object details;
    public final int kind;

    public ErrorPoster(ResultPoster resultPoster, String code, String message, Object details, int kind) {
        this.poster = resultPoster;
        this.code = code;
        this.message = message;
        this.details = details;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MethodResult sink = this.poster.sink;
        try {
            // The first IllegalStateException closes the poster, so every later answer is dropped.
            if (!this.poster.isClosed) {
                sink.error(this.code, this.message, this.details);
            }
        } catch (IllegalStateException e) {
            this.poster.isClosed = true;
            Log.w("I1.p", "Exception occurred when using MethodChannel.Result: " + e);
            Log.w("I1.p", "Will ignore all following usage of object: " + sink);
        }
    }
}
