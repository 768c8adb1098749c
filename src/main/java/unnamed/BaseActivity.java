package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the device screens: the drawer wrapper (binder) and a fragment slot helper.
 */
public abstract class BaseActivity extends BaseUpdateActivity {
    public LayoutBinder binder;

    /** Puts the fragment into the container with the given id, replacing what is there. */
    public final void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** Puts the fragment into the screen's container (R.id.container). */
    public final void setFragment(Fragment fragment) {
        replaceFragment(com.apple.bnd.R.id.container, fragment);
    }

    /** Title shown in the toolbar; null keeps the default. */
    public String getToolbarTitle() {
        return null;
    }

    /** Screen name used in analytics. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Called when the screen should check the connected device for a firmware update. */
    public void onDeviceUpdateCheck() {
    }

    /** The screen's action bar (the toolbar set by setToolbar), null without one. */
    public final AppBarController getAppBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new AppBarController(actionBar);
    }

    /** Called when the connected device gains or loses the active audio source. */
    public void onActiveSourceChanged(boolean hasConnectedDevice) {
    }

    /** The connected device is no longer the active source: the device screen closes. */
    public void onActiveSourceLost() {
        finish();
    }
}
