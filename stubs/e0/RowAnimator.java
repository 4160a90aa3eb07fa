// Stand-in for AndroidX RecyclerView.ItemAnimator: the move and change durations (ms).
package e0;

public abstract class RowAnimator {
    public long moveDuration = 250;
    public long changeDuration = 250;
}
