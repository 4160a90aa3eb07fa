// Stand-in for AppCompat's Toolbar (shrunk-build field names): e is its menu view.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView e;
}
