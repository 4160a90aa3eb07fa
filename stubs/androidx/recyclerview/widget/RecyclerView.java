// Stand-in for AndroidX RecyclerView (shrunk-build field names): I is its item animator.
package androidx.recyclerview.widget;

import e0.RowAnimator;

public class RecyclerView {
    public RowAnimator I;
}
