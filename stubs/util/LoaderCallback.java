// Stand-in for AndroidX EmojiCompat.MetadataRepoLoaderCallback (also emojicore.LoaderCallback). The
// shrunk build merged two static helpers into it: AndroidX Tracing's section-label truncation and
// Kotlin's listOf(element).
package util;

import common.Binding;

import java.util.Collections;
import java.util.List;

public abstract class LoaderCallback {
    public abstract void onLoaded(Binding metadataRepo);

    public abstract void onFailed(Throwable error);

    /** A trace section label cut to the 127 characters the framework accepts. */
    public static String traceSectionName(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }

    public static List<Object> singletonList(Object element) {
        return Collections.singletonList(element);
    }
}
