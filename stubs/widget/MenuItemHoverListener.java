// Stand-in for AndroidX appcompat's MenuItemHoverListener.
package widget;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface MenuItemHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);

    void onItemHoverExit(MenuBuilder menu, MenuItemImpl item);
}
