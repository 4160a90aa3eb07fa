// Stand-in for AndroidX appcompat's MenuBuilder (shrunk-build names): a menu whose close tells its
// presenters' callbacks.
package menu;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<MenuPresenterCallback> mPresenters = new ArrayList<>();

    public MenuBuilder getRootMenu() {
        return this;
    }

    public final void close(boolean closeAllMenus) {
        for (MenuPresenterCallback presenter : mPresenters) {
            presenter.onCloseMenu(this, closeAllMenus);
        }
    }
}
