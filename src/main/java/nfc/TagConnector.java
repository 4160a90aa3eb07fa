/*
 * Implements three two-argument functions selected by variant: connecting a tag technology,
 * joining elements into a comma list, and combining coroutine contexts so that any continuation
 * interceptor ends up outermost. Checked exceptions from any branch are rethrown undeclared
 * through sneakyThrow.
 */
package nfc;

import android.nfc.tech.TagTechnology;

import app.coroutine.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagConnector implements Function2<Object, Object, Object> {
    public final int variant;

    public TagConnector(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        try {
            switch (this.variant) {
                case 0:
                    TagTechnology tagTechnology = (TagTechnology) obj;
                    TagTechnology tagTechnology2 = (TagTechnology) obj2;
                    Intrinsics.checkNotNullParameter(tagTechnology, "target");
                    // An already connected target is left as it is, and the other connection is
                    // not closed. Otherwise the other one, which may be null, is closed first,
                    // since Android lets only one technology per tag be connected at a time.
                    if (!tagTechnology.isConnected()) {
                        if (tagTechnology2 != null && tagTechnology2.isConnected()) {
                            tagTechnology2.close();
                        }
                        tagTechnology.connect();
                    }
                    return Unit.INSTANCE;
                case 1:
                    String acc = (String) obj;
                    Element element = (Element) obj2;
                    Intrinsics.checkNotNullParameter(acc, "acc");
                    Intrinsics.checkNotNullParameter(element, "element");
                    // Fold step: an empty accumulator takes the element alone, so folding A then B
                    // gives "A" and then "A, B".
                    if (acc.length() == 0) {
                        return element.toString();
                    }
                    return acc + ", " + element;
                default:
                    CoroutineContext coroutineContext = (CoroutineContext) obj;
                    Element element2 = (Element) obj2;
                    Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                    Intrinsics.checkNotNullParameter(element2, "element");
                    // Removes any element with the same key, so the new element replaces it; if
                    // nothing else remains, the element alone is the result.
                    CoroutineContext minusKey = coroutineContext.minusKey(element2.getKey());
                    EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                    if (minusKey == emptyCoroutineContext) {
                        return element2;
                    }
                    ContinuationInterceptor.Key continuationInterceptorKey = ContinuationInterceptor.Key;
                    // Moves the interceptor outside. For acc = (Job, Interceptor) plus Name,
                    // minusKey keeps (Job, Interceptor), minusKey2 is Job, and the result is
                    // ((Job, Name), Interceptor).
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(continuationInterceptorKey);
                    if (continuationInterceptor == null) {
                        return new CombinedContext(minusKey, element2);
                    }
                    CoroutineContext minusKey2 = minusKey.minusKey(continuationInterceptorKey);
                    return minusKey2 == emptyCoroutineContext ? new CombinedContext(element2, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element2), continuationInterceptor);
            }
        } catch (Throwable th) {
            // An IOException from connect or close in variant 0 leaves here unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
