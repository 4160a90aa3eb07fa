// Stand-in for AndroidX appcompat's MenuItemImpl: a menu item (no member of it is used).
package menu;

public class MenuItemImpl {
}
