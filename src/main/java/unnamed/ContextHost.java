package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens: the AndroidX AppCompatActivity that every base and screen extends.
 */
public abstract class ContextHost extends AppCompatActivity {
    /** The screen's fragment manager. */
    public BundleHolder getBundleHolder() {
        return new BundleHolder(getSupportFragmentManager());
    }

    /** The screen's fragment manager, under the name the partner screens use. */
    public BundleHolder getFragmentHolder() {
        return getBundleHolder();
    }

    /** The screen's back-press dispatcher. */
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
