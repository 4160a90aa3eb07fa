// Stand-in for AppCompat's Toolbar: its menu view.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView mMenuView;
}
