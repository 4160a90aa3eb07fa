// Stand-in for Material's SideSheetBehavior: its state (2 settling), its drag helper and
// setStateInternal; viewRef is the sheet's view.
package com.google.android.material.sidesheet;

import android.view.View;

import P.DragHelper;

import java.lang.ref.WeakReference;

public final class SideSheetBehavior {
    public int state;
    public DragHelper viewDragHelper;
    public WeakReference<View> viewRef;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
