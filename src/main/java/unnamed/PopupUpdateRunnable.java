/*
 * Closes the submenu popup recorded in popup, if any, then performs the action of menuItem when it
 * is enabled and has a submenu. owner.value must be a CascadingPopup, and menuItem and presenter
 * must be set.
 */
package unnamed;

public final class PopupUpdateRunnable implements Runnable {
    public MenuEntry menuItem;
    public SubmenuInfo popup;
    public ScreenHolder owner;
    public MenuModel presenter;

    @Override
    public final void run() {
        CascadingPopup menuPopupHelper = (CascadingPopup)this.owner.value;
        MenuEntry localMenuItem = this.menuItem;
        SubmenuInfo localPopup = this.popup;
        if (localPopup != null) {
            // The flag is raised only around the close(false) call, so only that close sees it,
            // and it is cleared again afterwards.
            menuPopupHelper.shouldCloseImmediately = true;
            localPopup.menu.close(false);
            menuPopupHelper.shouldCloseImmediately = false;
        }
        if (localMenuItem.isEnabled() && localMenuItem.hasSubMenu()) {
            this.presenter.performItemAction(localMenuItem, null, 4);
        }
    }
}
