// Stand-in for AndroidX appcompat's CascadingMenuPopup.CascadingMenuInfo: one showing menu level.
package menu;

public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
