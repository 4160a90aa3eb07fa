// Stand-in for Material BottomSheetBehavior's StateSettlingTracker: posts the settling step
// (BatteryTask kind 13) on the sheet's view, once until it has run.
package J0;

import android.view.View;

import app.battery.BatteryTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettleTracker {
    public final BottomSheetBehavior behavior;
    public final View view;
    public int targetState;
    public boolean posted;

    public SettleTracker(BottomSheetBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleTo(int targetState) {
        this.targetState = targetState;
        if (!posted) {
            view.postOnAnimation(new BatteryTask(13, this));
            posted = true;
        }
    }
}
