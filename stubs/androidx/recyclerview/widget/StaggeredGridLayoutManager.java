// Stand-in for AndroidX StaggeredGridLayoutManager: the gap check.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean hasGaps;
    public boolean layoutRequested;

    /** When the spans have gaps, asks for a new layout and returns true. */
    public boolean checkForGaps() {
        if (!hasGaps) {
            return false;
        }
        hasGaps = false;
        layoutRequested = true;
        return true;
    }
}
