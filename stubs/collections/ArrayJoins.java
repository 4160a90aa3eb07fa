// Stand-in for Kotlin's ByteArray.joinToString$default: each byte through transform, joined with
// the separator (defaultsMask is the shrunk default-argument mask; the defaults are empty prefix and
// postfix and no limit).
package collections;

import n2.Mapper;

public final class ArrayJoins {
    private ArrayJoins() {
    }

    public static String joinToString(byte[] array, CharSequence separator, Mapper transform, int defaultsMask) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) text.append(separator);
            text.append((CharSequence) transform.apply(array[i]));
        }
        return text.toString();
    }
}
