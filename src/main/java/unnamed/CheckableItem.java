/*
 * Lets an item be checked, and report selectability, within a menu.
 */
package unnamed;

public interface CheckableItem {
    void setChecked(MenuModel menu, boolean checked);

    boolean isSelectable(MenuModel menu);
}
