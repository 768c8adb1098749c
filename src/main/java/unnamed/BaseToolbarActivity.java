package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base of the screens with a toolbar and the navigation drawer (held by layoutBinder).
 */
public abstract class BaseToolbarActivity extends BaseUpdateActivity {
    public LayoutBinder layoutBinder;

    /** Log tag of the screen. */
    public String getScreenTag() {
        return "vienna_".concat(getClass().getSimpleName());
    }

    /** Whether the toolbar shows the up (back) arrow. */
    public boolean isNavigationEnabled() {
        return true;
    }

    /** Whether back leaves the screen; a screen returns false while it must stay. */
    public boolean allowsSwipeBack() {
        return true;
    }

    /** Sets up the screen's views; screens that have a default look override it. */
    public void setupViews() {
    }

    /** Called when the Bluetooth adapter turns off while the screen is shown. */
    public void onBluetoothDisabled() {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigationEnabled());
        }
    }
}
