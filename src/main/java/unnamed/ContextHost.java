package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens: the AndroidX AppCompatActivity that every base and screen extends.
 */
public abstract class ContextHost extends AppCompatActivity {
    /** The screen's fragment manager. */
    public BundleHolder getBundleHolder() {
        return new BundleHolder(getSupportFragmentManager());
    }
}
