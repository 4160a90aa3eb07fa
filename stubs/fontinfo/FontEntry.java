// Stand-in for AndroidX FontsContractCompat.FontInfo: one font a provider returned (its uri and
// result code, 0 when it is usable).
package fontinfo;

import android.net.Uri;

public final class FontEntry {
    public final Uri uri;
    public final int resultCode;

    public FontEntry(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
