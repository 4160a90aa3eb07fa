// Stand-in for AndroidX appcompat's SubMenuBuilder (shrunk-build names): a submenu of a parent menu,
// opened from one item.
package menu;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder mParentMenu;
    public final MenuItemImpl mItem;

    public SubMenuBuilder(MenuBuilder parentMenu, MenuItemImpl item) {
        this.mParentMenu = parentMenu;
        this.mItem = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return mParentMenu.getRootMenu();
    }
}
