package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

/** A screen's AppCompat action bar under the names the screens call it by. */
public final class AppBarController {
    public final ActionBar actionBar;

    public AppBarController(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows the up (home) button. */
    public void setHomeEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Makes the home button respond to taps (onOptionsItemSelected with android.R.id.home). */
    public void updateDisplayOptions() {
        actionBar.setHomeButtonEnabled(true);
    }

    /** The up button's icon. */
    public void setNavigationIcon(Drawable icon) {
        actionBar.setHomeAsUpIndicator(icon);
    }
}
