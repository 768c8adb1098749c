package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.apple.bnd.R;

/**
 * Wraps a screen's layout in the app's navigation drawer and ties the toolbar to it.
 */
public final class LayoutBinder {
    public final AppCompatActivity activity;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle actionBar;
    /** The same toggle, under the type the screens give their navigation icon to. */
    public ToolbarIconController iconController;
    private boolean animated = true;

    public LayoutBinder(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Inflates the layout into the drawer's content frame and returns the drawer root. */
    public View inflate(int layoutId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        drawerLayout = (DrawerLayout) inflater.inflate(R.layout.layout_navigation_drawer, null, false);
        ViewGroup content = drawerLayout.findViewById(R.id.drawer_content);
        inflater.inflate(layoutId, content, true);
        NavigationView navigationView = drawerLayout.findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(activity, drawerLayout));
        return drawerLayout;
    }

    /** Same as inflate, for screens that bind their toolbar themselves. */
    public View bind(int layoutId) {
        return inflate(layoutId);
    }

    /** Ties the toolbar's navigation button to the drawer. */
    public void bind(Toolbar toolbar, boolean showUp) {
        if (drawerLayout == null) {
            return;
        }
        actionBar = iconController = new ToolbarIconController(activity, drawerLayout, toolbar, R.string.menu_open_drawer, R.string.menu_close_drawer);
        actionBar.setDrawerIndicatorEnabled(!showUp);
        actionBar.setDrawerSlideAnimationEnabled(animated);
        drawerLayout.addDrawerListener(actionBar);
        actionBar.syncState();
    }

    /** Whether the drawer's toggle icon animates while the drawer slides. */
    public void setAnimated(boolean animated) {
        this.animated = animated;
        if (actionBar != null) {
            actionBar.setDrawerSlideAnimationEnabled(animated);
        }
    }

    /** Whether the drawer can be opened. */
    public void setEnabled(boolean enabled) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /** Whether the screen this binder belongs to has been destroyed. */
    public boolean isDestroyed() {
        return activity.isDestroyed();
    }
}
