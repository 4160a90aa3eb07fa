// Stand-in for AndroidX FontRequestEmojiCompatConfig.FontProviderHelper: fetches fonts from a font
// provider (handed on to the framework's FontsContract). Open for subclassing, like AndroidX's.
package calls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fontinfo.FontEntry;

public class FontHelper {
    public FontEntry[] fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] infos = result.getFonts();
        FontEntry[] fonts = new FontEntry[infos.length];
        for (int i = 0; i < infos.length; i++) {
            fonts[i] = new FontEntry(infos[i].getUri(), infos[i].getResultCode());
        }
        return fonts;
    }
}
