// Stand-in for AndroidX appcompat's MenuPresenter.Callback (shrunk-build name).
package menu;

public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
