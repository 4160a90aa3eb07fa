// Stand-in for AndroidX EmojiCompatInitializer.BackgroundDefaultLoader: the application context it
// loads the default emoji config with (the load is CallbackRunner kind 1).
package emojiinit;

import android.content.Context;

public final class BackgroundLoader {
    public final Context context;

    public BackgroundLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
