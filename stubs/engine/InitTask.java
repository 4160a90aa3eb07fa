// Stand-in for Flutter's FlutterLoader init task: its loader and the loader's FlutterJNI, whose
// prefetchDefaultFontManager warms up the system's default font.
package engine;

import android.graphics.Typeface;

public final class InitTask {
    public final Loader loader;

    public InitTask(Loader loader) {
        this.loader = loader;
    }

    /** Flutter's FlutterLoader. */
    public static final class Loader {
        public final FlutterJni flutterJni = new FlutterJni();
    }

    /** Flutter's FlutterJNI. */
    public static final class FlutterJni {
        public Typeface defaultFont;

        public void prefetchDefaultFontManager() {
            defaultFont = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }
}
