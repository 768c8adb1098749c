/*
 * Forwards each of the four menu callbacks to the host BundleHolder's matching dispatch method and
 * drops the menu, inflater and item arguments; item selection returns the host's boolean
 * unchanged.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class FragmentMenuProvider implements MenuCallbacks {
    public BundleHolder host;
    @Override
    public final boolean onMenuItemSelected(final MenuItem menuItem) {
        return this.host.dispatchItemSelected();
    }

    @Override
    public final void onPrepareMenu(final Menu menu) {
        this.host.dispatchPrepareMenu();
    }

    @Override
    public final void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        this.host.dispatchCreateMenu();
    }

    @Override
    public final void onMenuClosed(final Menu menu) {
        this.host.dispatchMenuClosed();
    }
}
