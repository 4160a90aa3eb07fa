// Stand-in for AppCompat's ActionMenuView: its presenter.
package androidx.appcompat.widget;

import i.OverflowMenuPresenter;

public class ActionMenuView {
    public OverflowMenuPresenter mPresenter;
}
