// Stand-in for AndroidX appcompat's CascadingMenuPopup (shrunk-build names): the menus it shows and
// the main-thread handler that delays submenu opening on hover.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingMenuPopup {
    public final Handler mSubMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final List<CascadingMenuInfo> mShowingMenus = new ArrayList<>();
}
