/*
 * Contract for a menu that exposes its list model and can be refreshed or dismissed.
 */
package unnamed;

public interface DismissibleMenu {
DropdownListView getMenuModel();

boolean isShowing();

void refresh();

void dismiss();
}
