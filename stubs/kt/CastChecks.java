// Stand-in for Kotlin's TypeIntrinsics.throwCce under the shrunk build's names.
package kt;

public final class CastChecks {
    private CastChecks() {
    }

    public static void throwCce(Object value, String type) {
        throw new ClassCastException((value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + type);
    }
}
