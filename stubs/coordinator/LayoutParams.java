// Stand-in for AndroidX CoordinatorLayout.LayoutParams (shrunk-build names): a child's layout
// parameters with its behaviour.
package coordinator;

import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public Object mBehavior;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
