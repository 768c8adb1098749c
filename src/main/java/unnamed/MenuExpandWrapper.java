/*
 * Passes menu expand and collapse events to delegate after mapping the item through
 * converter.wrap, and returns the delegate's answer. Both fields must be set first.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuExpandWrapper implements MenuItem.OnActionExpandListener {
    public MenuItem.OnActionExpandListener delegate;
    public MenuItemMapper converter;

    @Override
    public final boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        return this.delegate.onMenuItemActionCollapse(this.converter.wrap(menuItem));
    }

    @Override
    public final boolean onMenuItemActionExpand(final MenuItem menuItem) {
        return this.delegate.onMenuItemActionExpand(this.converter.wrap(menuItem));
    }
}
