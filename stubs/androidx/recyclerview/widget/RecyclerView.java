// Stand-in for AndroidX RecyclerView: its item animator.
package androidx.recyclerview.widget;

import e0.RowAnimator;

public class RecyclerView {
    public RowAnimator mItemAnimator;
}
