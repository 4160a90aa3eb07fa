// Stand-in for AppCompat's ActionMenuView (shrunk-build field names): w is its presenter.
package androidx.appcompat.widget;

import i.OverflowMenuPresenter;

public class ActionMenuView {
    public OverflowMenuPresenter w;
}
