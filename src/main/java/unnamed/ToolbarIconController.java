package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer toggle (AndroidX ActionBarDrawerToggle) under the name the screens use:
 * they give it the navigation icon of their theme and then refresh it.
 */
public final class ToolbarIconController extends ActionBarDrawerToggle {
    public ToolbarIconController(AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        // With the icon in place of the arrow, a tap on it still opens the drawer.
        setToolbarNavigationClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
    }

    /** Shows the icon in place of the drawer arrow. */
    public void setIcon(Drawable icon) {
        setDrawerIndicatorEnabled(false);
        setHomeAsUpIndicator(icon);
    }

    public void update() {
        syncState();
    }

    public void refresh() {
        syncState();
    }
}
