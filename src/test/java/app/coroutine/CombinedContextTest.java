/*
 * Checks CombinedContext, a coroutine context joining two parts: its string lists element names in
 * order, lookup goes by key, and plus and minusKey rebuild or collapse the chain. Equality and
 * hash do not depend on element order.
 */
package app.coroutine;

import static org.junit.Assert.*;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombinedContextTest {
    /**
     * The key is passed in, so a, b and c each live under their own key. toString returns only the
     * name, which keeps the combined context's string down to bare names.
     */
    static final class Named extends AbstractCoroutineContextElement {
        final String name;

        Named(CoroutineContext.Key<Named> key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each anonymous Key is a separate object, so ka, kb and c's key never match one another.
     */
    final CoroutineContext.Key<Named> ka = new CoroutineContext.Key<Named>() {}, kb = new CoroutineContext.Key<Named>() {};
    final Named a = new Named(ka, "A"), b = new Named(kb, "B"), c = new Named(new CoroutineContext.Key<Named>() {}, "C");

    @Test
    public void combines() {
        CombinedContext ab = new CombinedContext(a, b);
        assertEquals("[A, B]", ab.toString());
        assertSame(b, ab.get(kb));
        assertNull(ab.get(ContinuationInterceptor.Key));
        // The Unconfined dispatcher is a ContinuationInterceptor, and after plus(b) the string
        // shows it last, behind B.
        CoroutineContext withI = new CombinedContext(a, (CoroutineContext.Element) Dispatchers.getUnconfined()).plus(b);
        assertEquals("[A, B, Dispatchers.Unconfined]", withI.toString());
        // Adding A2 under ka drops A and appends A2 at the end, giving "[B, A2]" rather than a
        // replacement in place.
        assertEquals("[B, A2]", ab.plus(new Named(ka, "A2")).toString());
        assertSame(ab, ab.plus(kotlin.coroutines.EmptyCoroutineContext.INSTANCE));
        CombinedContext abc = new CombinedContext(ab, c);
        assertEquals("[A, C]", abc.minusKey(kb).toString());
        // Removing one of two elements returns the remaining element instance itself, not a
        // one-element CombinedContext.
        assertSame(b, ab.minusKey(ka));
        // With a key that is not present, minusKey returns the same instance.
        assertSame(abc, abc.minusKey(ContinuationInterceptor.Key));
        assertEquals(new CombinedContext(b, a), ab);
        assertEquals(new CombinedContext(b, a).hashCode(), ab.hashCode());
        assertNotEquals(new CombinedContext(a, c), ab);
        assertNotEquals(abc, ab);
    }
}
