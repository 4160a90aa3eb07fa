/*
 * Checks that a ThrowingCollector, when accept is called, rethrows the exact IOException it was
 * built with rather than a wrapper or copy.
 */
package coroutine;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrowingCollectorTest {
    @Test
    public void throwsItsFailure() {
        IOException failure = new IOException("gone");
        assertSame(failure, assertThrows(IOException.class, () -> new ThrowingCollector(failure).accept("x", null)));
    }
}
