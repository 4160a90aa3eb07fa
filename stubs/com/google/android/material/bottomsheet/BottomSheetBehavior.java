// Stand-in for Material's BottomSheetBehavior: its drag helper, its state (2 settling) and
// setStateInternal.
package com.google.android.material.bottomsheet;

import P.DragHelper;

public class BottomSheetBehavior {
    public DragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
