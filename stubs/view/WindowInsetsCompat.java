// Stand-in for AndroidX core's WindowInsetsCompat (shrunk-build names): wraps the framework's
// WindowInsets, which do the work.
package view;

import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCompat {
    public final Impl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        // This stub always wraps the given insets in one plain Impl, whereas AndroidX picks an
        // Impl subclass by API level.
        this.mImpl = new Impl(insets);
    }

    public int getSystemWindowInsetTop() {
        return mImpl.mPlatformInsets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat
                && Objects.equals(mImpl.mPlatformInsets, ((WindowInsetsCompat) o).mImpl.mPlatformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mImpl.mPlatformInsets);
    }

    public static class Impl {
        public final WindowInsets mPlatformInsets;

        public Impl(WindowInsets insets) {
            this.mPlatformInsets = insets;
        }

        public boolean isConsumed() {
            return mPlatformInsets.isConsumed();
        }
    }
}
