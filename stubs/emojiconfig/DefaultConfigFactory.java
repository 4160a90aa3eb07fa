// Stand-in for AndroidX DefaultEmojiCompatConfig.create: the emoji font request of the system's
// emoji font provider, or null when the device has none.
package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;

import emojifont.FontRequestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a FontRequestConfig from the first system-app provider answering the emoji-font action,
 * with that package's signing certificates; without one, or when the package lookup fails, it
 * gives null.
 */
public final class DefaultConfigFactory {
    private DefaultConfigFactory() {
    }

    public static FontRequestConfig create(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                List<byte[]> certs = new ArrayList<>();
                for (Signature signature : pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    certs.add(signature.toByteArray());
                }
                return new FontRequestConfig(context, new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(certs)));
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
