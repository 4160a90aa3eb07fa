// Stand-in for Material's ClearTextEndIconDelegate: refreshIcon(show) shows or hides the clear icon
// (the animation is skipped).
package dropdown;

import android.view.View;

public final class IconDelegate {
    public final View icon;

    public IconDelegate(View icon) {
        this.icon = icon;
    }

    public void refreshIcon(boolean show) {
        icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
