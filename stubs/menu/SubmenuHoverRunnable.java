// Stand-in for AndroidX appcompat's CascadingMenuPopup hover runnable (shrunk-build name): when it
// runs, the menu level shown after the hovered one is closed.
package menu;

import widget.MenuItemHoverListener;

public final class SubmenuHoverRunnable implements Runnable {
    public final MenuItemHoverListener listener;
    public final CascadingMenuInfo nextInfo;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public SubmenuHoverRunnable(MenuItemHoverListener listener, CascadingMenuInfo nextInfo, MenuItemImpl item, MenuBuilder menu) {
        this.listener = listener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
    }
}
