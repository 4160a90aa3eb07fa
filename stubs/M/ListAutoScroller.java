// Stand-in for AndroidX ListViewAutoScrollHelper (with its AutoScrollHelper fields): scrolls a
// real ListView while the touch stays near its edge.
package M;

import android.view.View;
import android.widget.ListView;

public final class ListAutoScroller {
    public final RampScroller scroller = new RampScroller();
    public final View target;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(ListView listView) {
        this.target = listView;
        this.listView = listView;
    }

    /** True while the list can still move in the vertical direction of the target velocity. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
