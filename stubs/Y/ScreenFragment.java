// Stand-in for AndroidX Fragment: its lazily made animation info and the "use default" marker.
package Y;

import E1.AnimationState;

public class ScreenFragment {
    public static final Object defaultMarker = new Object();
    public AnimationState extraState;
}
