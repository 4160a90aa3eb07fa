// Stand-in for Material's SideSheetBehavior.StateSettlingTracker: posts the settling step
// (DispatchRunnable kind 8) on the sheet's view once per animation frame.
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import connectivity.plugin.DispatchRunnable;

public final class SettlingTracker {
    public final Object behavior;
    public int targetState;
    public boolean posted;
    private final Runnable step = new DispatchRunnable(8, this);

    public SettlingTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void continueSettlingToState(int state) {
        SideSheetBehavior sheet = (SideSheetBehavior) behavior;
        View view = sheet.viewRef == null ? null : sheet.viewRef.get();
        if (view == null) {
            return;
        }
        targetState = state;
        if (!posted) {
            view.postOnAnimation(step);
            posted = true;
        }
    }
}
