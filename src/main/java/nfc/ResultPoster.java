/*
 * Adapts a bridge MethodResult so replies can be sent from any thread. onSuccess and postError
 * each just post a runnable, holding this poster, to one lazily created Handler shared by all
 * instances.
 */
package nfc;

import android.os.Handler;

import channel.MethodResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import plugin.IndexedFactory;

import connectivity.plugin.ReplyRunnable;

public final class ResultPoster implements MethodResult {
    public static final Lazy mainHandler;
    public boolean isClosed;
    public final bridge.MethodResult sink;

    static {
        IndexedFactory handlerFactory = new IndexedFactory(1);
        mainHandler = LazyKt.lazy(handlerFactory);
    }

    public ResultPoster(bridge.MethodResult resultSink) {
        this.sink = resultSink;
    }

    @Override // channel.MethodResult
    public final void onSuccess(final Object result) {
        ((Handler) mainHandler.getValue()).post(new ReplyRunnable(1, this, result));
    }

    public final void postError(final String errorCode, final String errorMessage, final Object errorDetails) {
        // Only errorCode must be non-null; callers pass null details.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        ((Handler) mainHandler.getValue()).post(new ErrorPoster(this, errorCode, errorMessage, errorDetails, 0));
    }
}
