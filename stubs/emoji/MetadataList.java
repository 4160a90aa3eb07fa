// Stand-in for AndroidX emoji2's flatbuffer MetadataList: the bytes of a font's emoji metadata.
package emoji;

import java.nio.ByteBuffer;

public final class MetadataList {
    public final ByteBuffer data;

    public MetadataList(ByteBuffer data) {
        this.data = data;
    }
}
