// Stand-in for Material's BottomSheetBehavior (shrunk-build names): M is its drag helper, L its
// state (2 settling) and C(int) setStateInternal.
package com.google.android.material.bottomsheet;

import P.DragHelper;

public class BottomSheetBehavior {
    public DragHelper M;
    public int L;

    public void C(int state) {
        this.L = state;
    }
}
