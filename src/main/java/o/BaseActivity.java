package o;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import common.ActionBarHost;
import common.ThemedActivity;

/**
 * Base of the legacy app's screens: its app bar, its fragments, and the frame each screen hosts
 * its content in.
 */
public abstract class BaseActivity extends ThemedActivity {
    public ActionBarHost getAppBar() {
        return getActionBarHost();
    }

    public FragmentManager getFragmentHost() {
        return getSupportFragmentManager();
    }

    /** Pops the last fragment, or leaves the screen when there is none. */
    public void goBack() {
        if (getFragmentHost().getBackStackEntryCount() > 0) {
            getFragmentHost().popBackStack();
        } else {
            finish();
        }
    }

    /** Called when a splash shown over the screen goes away. */
    protected void onSplashDismissed() {
    }

    public abstract FrameLayout getContainerFrame();
}
