// Stand-in for AndroidX appcompat's ActionMenuPresenter (shrunk-build names): its menu and callback.
package widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    public MenuPresenterCallback mCallback;
}
