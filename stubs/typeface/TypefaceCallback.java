// Stand-in for AndroidX ResourcesCompat.FontCallback: told the typeface that was retrieved.
package typeface;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);
}
