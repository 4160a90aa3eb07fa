// Stand-in for AndroidX core's OnApplyWindowInsetsListener.
package view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
