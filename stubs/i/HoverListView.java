// Stand-in for AppCompat's DropDownListView: a real ListView that leaves its drawable state alone
// while a hover-resolve task is pending.
package i;

import android.content.Context;
import android.widget.ListView;

public class HoverListView extends ListView {
    public Runnable resolveHoverTask;

    public HoverListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (resolveHoverTask == null) {
            super.drawableStateChanged();
        }
    }
}
