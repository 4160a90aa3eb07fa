// Stand-in for AndroidX TypefaceCompatBaseImpl (a font copied to a temp file and loaded from there);
// the shrunk build merged emoji2's MetadataListReader.read into it as readMetadata.
package compat;

import android.content.Context;
import android.graphics.Typeface;

import emoji.MetadataList;
import fontinfo.FontEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class TypefaceImpl {
    private static final int META = 0x6d657461; // "meta"
    private static final int EMJI = 0x456d6a69; // "Emji"
    private static final int EMJI_OLD = 0x656d6a69; // "emji"

    /** The first usable font as a Typeface, or null when none can be read. */
    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        for (FontEntry font : fonts) {
            if (font.resultCode != 0) continue;
            File file = null;
            try (InputStream in = context.getContentResolver().openInputStream(font.uri)) {
                if (in == null) return null;
                file = File.createTempFile(".font", null, context.getCacheDir());
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return Typeface.createFromFile(file);
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                if (file != null) file.delete();
            }
        }
        return null;
    }

    /** The emoji metadata ("Emji" entry of the OpenType "meta" table) of a mapped font. */
    public static MetadataList readMetadata(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) != META) continue;
            int meta = buffer.getInt(record + 8);
            int maps = buffer.getInt(meta + 12);
            for (int m = 0; m < maps; m++) {
                int map = meta + 16 + 12 * m;
                int tag = buffer.getInt(map);
                if (tag == EMJI || tag == EMJI_OLD) {
                    buffer.position(meta + buffer.getInt(map + 4));
                    buffer.limit(buffer.position() + buffer.getInt(map + 8));
                    return new MetadataList(buffer.slice());
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
