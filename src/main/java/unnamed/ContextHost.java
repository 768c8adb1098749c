package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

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

    /** Registers an activity-result launcher (AndroidX registerForActivityResult). */
    public final ActivityResultLauncher registerForResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return registerForActivityResult(contract, callback);
    }

    /** Starts the intent through the launcher, so its result comes back to the launcher's callback. */
    public final void launch(ActivityResultLauncher launcher, Intent intent) {
        launcher.launch(intent);
    }

    /** Makes the toolbar the screen's action bar. */
    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The screen's back-press dispatcher, under the name the seal test screens use. */
    public OnBackPressedDispatcher backPressDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /** Registers an activity-result launcher, under the name the seal test screens use. */
    public final ActivityResultLauncher createLauncher(ActivityResultContract contract, ActivityResultCallback callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Menu providers the screen's fragments add (the library's MenuHost, which this AndroidX
     * activity version lacks): they add items to the options menu and handle their taps.
     */
    public final List<MenuProvider> menuProviders = new ArrayList<>();

    public final void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        invalidateOptionsMenu();
    }

    /** Adds the provider until the owner is destroyed, then removes it. */
    public final void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        addMenuProvider(provider);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                menuProviders.remove(provider);
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        for (MenuProvider provider : menuProviders) {
            provider.onCreateMenu(menu, getMenuInflater());
        }
        return shown || !menuProviders.isEmpty();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (MenuProvider provider : menuProviders) {
            provider.onPrepareMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (MenuProvider provider : menuProviders) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
