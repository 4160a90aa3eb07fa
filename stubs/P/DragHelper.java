// Stand-in for AndroidX ViewDragHelper (also drag.DragHelper): its drag state (0 idle, 1
// dragging, 2 settling) and the OverScroller that drives settling.
package P;

import android.content.Context;
import android.widget.OverScroller;

public class DragHelper {
    public final OverScroller scroller;
    public int state;

    public DragHelper(Context context) {
        this.scroller = new OverScroller(context);
    }

    public void setState(int state) {
        this.state = state;
    }

    /** One settling step: goes idle once the scroller has finished. True while still settling. */
    public boolean continueSettling() {
        if (state == 2 && !scroller.computeScrollOffset()) {
            setState(0);
        }
        return state == 2;
    }
}
