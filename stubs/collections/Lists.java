// Stand-in for Kotlin's listOf(vararg) (also collections.ListFactory).
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static List<Object> listOf(Object... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
