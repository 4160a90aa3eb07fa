// Stand-in for AppCompat's ActionMenuPresenter: whether its overflow menu is showing.
package i;

public class OverflowMenuPresenter {
    public boolean overflowShowing;

    /** Opens the overflow menu; false when it is already showing. */
    public boolean showOverflow() {
        if (overflowShowing) {
            return false;
        }
        overflowShowing = true;
        return true;
    }
}
