// Stand-in for Material's timepicker RadialViewGroup: updateLayoutParams() lays the visible children
// out evenly on a circle of radius around the centre.
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class RadialViewGroup extends FrameLayout {
    public int radius;

    public RadialViewGroup(Context context) {
        super(context);
    }

    public void updateLayoutParams() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != View.GONE) count++;
        }
        float angle = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            child.setTranslationX((float) (radius * Math.sin(angle)));
            child.setTranslationY((float) (-radius * Math.cos(angle)));
            angle += (float) (2 * Math.PI / count);
        }
    }
}
