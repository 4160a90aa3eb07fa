// Stand-in for Material's SideSheetBehavior (shrunk-build names): h is the state (2 settling), i the
// drag helper, r(state) sets the state; viewRef is the sheet's view.
package com.google.android.material.sidesheet;

import android.view.View;

import P.DragHelper;

import java.lang.ref.WeakReference;

public final class SideSheetBehavior {
    public int h;
    public DragHelper i;
    public WeakReference<View> viewRef;

    public void r(int state) {
        h = state;
    }
}
