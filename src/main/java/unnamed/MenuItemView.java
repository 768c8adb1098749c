/*
 * Lets a view hold a MenuItemData that callers can read back and replace.
 */
package unnamed;

public interface MenuItemView {
    MenuItemData getItemData();

    void setItemData(MenuItemData itemData);
}
