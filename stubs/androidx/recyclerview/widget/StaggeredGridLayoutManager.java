// Stand-in for AndroidX StaggeredGridLayoutManager (shrunk-build names): N() is checkForGaps().
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean hasGaps;
    public boolean layoutRequested;

    /** When the spans have gaps, asks for a new layout and returns true. */
    public boolean N() {
        if (!hasGaps) {
            return false;
        }
        hasGaps = false;
        layoutRequested = true;
        return true;
    }
}
