package util;

import java.nio.charset.StandardCharsets;

public final class ByteStrings {
    private ByteStrings() {
    }

    /**
     * Reads a zero-terminated UTF-8 text of at most 48 bytes from offset. An offset at or past the
     * end gives "".
     */
    public static String readString(byte[] data, int offset) {
        int end = Math.min(offset + 48, data.length);
        int length = 0;
        while (offset + length < end && data[offset + length] != 0) {
            length++;
        }
        return length == 0 ? "" : new String(data, offset, length, StandardCharsets.UTF_8);
    }
}
