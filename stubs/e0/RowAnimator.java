// Stand-in for AndroidX RecyclerView.ItemAnimator; only its type is used.
package e0;

public abstract class RowAnimator {
}
