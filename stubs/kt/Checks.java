// Stand-in for Kotlin's Intrinsics under the shrunk build's names (also checks.NullChecks and
// o2.Checks).
package kt;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
