// Stand-in for AndroidX EmojiCompat.MetadataRepoLoaderCallback (also emojicore.LoaderCallback). The
// shrunk build merged a static helper into it: AndroidX Tracing's section-label truncation.
package util;

import common.Binding;

public abstract class LoaderCallback {
    public abstract void onLoaded(Binding metadataRepo);

    public abstract void onFailed(Throwable error);

    /** A trace section label cut to the 127 characters the framework accepts. */
    public static String traceSectionName(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
