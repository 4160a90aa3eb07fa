// Stand-in for AndroidX FontRequestEmojiCompatConfig: an emoji config whose metadata loader fetches
// the font of a FontRequest.
package emojifont;

import android.content.Context;
import android.provider.FontRequest;

import calls.FontHelper;

public final class FontRequestConfig {
    public final FontMetadataLoader metadataLoader;

    public FontRequestConfig(Context context, FontRequest request) {
        this.metadataLoader = new FontMetadataLoader(context, request, new FontHelper());
    }
}
