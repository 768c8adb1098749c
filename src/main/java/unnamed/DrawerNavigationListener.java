package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * The navigation drawer's listener of one screen: each selected item goes to ContentHandler's
 * drawer role (kind 0), which opens the item's screen and closes the drawer.
 */
public final class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final AppCompatActivity activity;
    public final DrawerLayout drawerLayout;
    public final CardSettings networkMonitor;
    private final ContentHandler handler;

    public DrawerNavigationListener(AppCompatActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.networkMonitor = CardSettings.getNetworkMonitor(activity);
        handler = new ContentHandler(0, false);
        handler.payload = this;
    }

    /** Whether the item's screen opens: not when it is the screen already shown. */
    public boolean shouldOpen(String className) {
        return !activity.getClass().getName().equals(className);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return handler.onNavigationItemSelected(null, item);
    }
}
