/*
 * Hosts the connect-guide flow. createPresenter builds a WelcomePresenter around resource,
 * permission, network and device-catalog helpers, and the activity then swaps fragments into
 * R.id.fragment_container as the presenter and the menu call for them. connectProduct sends a
 * chosen product id to a no-network screen, the Bluetooth permission screen, a product tour
 * selection or the connect guide, binding or unbinding a P20ServiceBinder on the way. A
 * CountdownTimer in autoCloseTimer runs while autoCloseSuspended is false and is cancelled when
 * suspended or destroyed. A product id saved under key_product_id_connect_guide is read in
 * onResume and consumed once the options menu exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.WeakHashMap;

public abstract class ConnectGuideBaseActivity extends BaseTourActivity {
  public static final int NO_FLAGS = 0;

  /**
   * Taken from presenterTask in onCreate; released and set to null in onDestroy.
   */
  public WelcomePresenter presenter;
  public AppContainer appContainer;
  /**
   * Non-null only while a countdown exists; startAutoClose uses null as its cue to create one, so
   * every cancel also resets the field to null.
   */
  public CountdownTimer autoCloseTimer;
  /**
   * Found in onCreateOptionsMenu; the show methods and refreshUi toggle it, so the menu has to
   * exist before they run.
   */
  public MenuItem menuItemClose;
  public UiActionTask onBackPressedCallback;

  /**
   * Product id carried over from the add-beats flow through preferences; -1 means none is pending.
   */
  public int productIdFromAdd;
  public androidx.activity.result.ActivityResultLauncher analyticsLogger;
  public Toolbar toolbar;

  @Override
  public final BasePresenter createPresenter() {
    ResourceHelper bluetoothHelper = ResourceHelper.getInstance(this);
    Resources resources = getResources();
    PermissionChecker permissionChecker = new PermissionChecker(this);

    // appConfig bundles the Bluetooth resource helper, the resources and the permission checker;
    // hasPermission is read through it here and in showConnectGuideFragment.
    ViewGroupHelper appConfig = new ViewGroupHelper(11);
    appConfig.delegate = bluetoothHelper;
    appConfig.extra = resources;
    appConfig.pending = permissionChecker;
    Context applicationContext = getApplicationContext();
    CardSettings defaultMonitor = CardSettings.settings;
    CardSettings networkMonitor = CardSettings.getNetworkMonitor(applicationContext);

    DeviceRepository deviceRepository = DeviceCatalog.create(this);
    WelcomePresenter welcomePresenter = new WelcomePresenter();
    // Stays -1 until connectProduct stores a chosen product id.
    welcomePresenter.screenMode = -1;
    welcomePresenter.prefs = appConfig;
    welcomePresenter.network = networkMonitor;
    // Permission snapshot taken at creation; showConnectGuideFragment checks hasPermission again
    // each time it runs.
    welcomePresenter.wasOnboarded = appConfig.hasPermission();
    welcomePresenter.adapter = deviceRepository;
    return welcomePresenter;
  }

  @Override
  public final BeatsRemoteViewModel createViewModel() {
    return new SyncScopeInitializer();
  }

  @Override
  public final void showConnectGuideFragment() {
    // Hides the toolbar and disables the binder while a guide fragment covers the screen;
    // refreshUi reverses both.
    toolbar.setVisibility(View.INVISIBLE);

    LayoutBinder binder = layoutBinder;
    if (binder != null) {
      binder.setEnabled(false);
    }

    FragmentManager fm = getSupportFragmentManager();

    Fragment productTourTwo = fm.findFragmentById(R.id.fragment_container);
    // If a ProductTourPagerFragment already fills the container, nothing is added, but the close
    // item and the timer below are still set up.
    if (!(productTourTwo instanceof ProductTourPagerFragment)) {
      BackStackRecord transaction = new BackStackRecord(fm);
      // Example: with no permission, hasPermission is false, so the fragment gets
      // SHOULD_GO_TO_SETTINGS as true.
      boolean shouldGoToSettings = !presenter.prefs.hasPermission();

      Fragment connectGuideFragment = new ConnectGuideFragment();
      Bundle args = new Bundle();
      args.putBoolean("SHOULD_GO_TO_SETTINGS", shouldGoToSettings);

      connectGuideFragment.setArguments(args);

      transaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.fade_out, R.anim.fade_in, R.anim.slide_to_bottom);
      transaction.doAddOp(R.id.fragment_container, connectGuideFragment, null, 1);
      transaction.addToBackStack(ConnectGuideFragment.class.getCanonicalName());

      transaction.f();
    }
    menuItemClose.setVisible(true);

    // startAutoClose does nothing while a timer exists, so repeated calls don't stack timers.
    startAutoClose();
  }

  /**
   * Stores productId on the presenter first, so even the early returns leave screenMode set;
   * nothing else happens while the presenter has no activity.
   */
  public final void connectProduct(int productId) {
    WelcomePresenter pres = presenter;
    CardSettings p20hub = pres.network;
    pres.screenMode = productId;
    if (pres.activity != null) {
      // product 9728 needs a network connection and a bound service
      if (productId == 9728 && !p20hub.isConnected()) {
        pres.openNoNetworkScreen();
        return;
      }
      boolean hasBluetoothPermissions = PermissionChecker.hasBluetoothPermissions(pres.activity);
      if (!hasBluetoothPermissions) {
        // No Bluetooth permission yet: go to the permission screen
        Context context = pres.activity;
        // Starts the permission activity from the application context of the presenter's activity.
        Intent intent = new Intent(context.getApplicationContext(),
                BluetoothNearbyPermissionActivity.class);
        intent.putExtra("FROM_GUIDE", true);
        intent.putExtra("FROM_GUIDE_PRODUCT_ID", productId);
        context.startActivity(intent);
        pres.screenMode = productId;
      }
      else {
        // Equals productId here, since screenMode was set at the top of the method.
        int launchedProductId = pres.screenMode;

        if (launchedProductId == 9728)  {
          // Unbinds any earlier binder before a fresh one replaces it, so this path doesn't leave
          // two bindings behind in p20Service.
          if (pres.p20Service != null) {
            pres.p20Service.unbind();
          }
          P20ServiceBinder serviceBinder = new P20ServiceBinder(p20hub.context, 6);
          // The callback carries the presenter as its state.
          PresenterCallback callback = new PresenterCallback(13);
          callback.presenter = pres;
          serviceBinder.bind(callback);
          pres.p20Service = serviceBinder;
        }
        else {
          // Any other product unbinds the P20 service; p20Service keeps its reference after
          // unbind.
          P20ServiceBinder boundService = pres.p20Service;
          if (boundService != null) {
            boundService.unbind();
          }
        }

        // "999.999.999" is a dummy firmware version for the capability lookup
        boolean hasHeartRateSensor = pres.adapter.getFeatures(pres.screenMode, "999.999.999").contains(
                BeatsDevice.Feature.HEART_RATE_SENSOR);
        // Uses the presenter's activity rather than this; the two are the same object only when
        // the presenter is attached to this activity.
        ConnectGuideBaseActivity activity = pres.activity;
        // Products whose features include a heart rate sensor go to ProductTourSelectionFragment;
        // all others get the connect guide.
        if (hasHeartRateSensor) {
          activity.toolbar.setVisibility(View.INVISIBLE);
          LayoutBinder binder = activity.layoutBinder;
          if (binder != null) {
            binder.setEnabled(false);
          }
          FragmentManager fm = activity.getSupportFragmentManager();
          Fragment fragment = fm.findFragmentById(R.id.fragment_container);
          if (!(fragment instanceof ProductTourPagerFragment)) {
            BackStackRecord transaction = new BackStackRecord(fm);
            ProductTourSelectionFragment productTourSelectionFragment = new ProductTourSelectionFragment();
            transaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.fade_out, R.anim.fade_in, R.anim.slide_to_bottom);
            transaction.doAddOp(R.id.fragment_container, productTourSelectionFragment, null, 1);
            transaction.addToBackStack(ProductTourSelectionFragment.class.getCanonicalName());

            transaction.f();
          }

          activity.menuItemClose.setVisible(true);

          activity.startAutoClose();
          // Returns here so the connect guide isn't also shown over the selection screen.
          return;
        }

        activity.showConnectGuideFragment();
      }
    }
  }

  /**
   * Works like showConnectGuideFragment, except that autoCloseSuspended decides both the settings
   * flag and the timer: when suspended the flag is false and a running timer is cancelled instead
   * of started.
   */
  public final void showGuide() {
    toolbar.setVisibility(View.INVISIBLE);

    LayoutBinder binder = layoutBinder;
    boolean refresh = false;
    if (binder != null) {
      binder.setEnabled(false);
    }

    FragmentManager fm = getSupportFragmentManager();

    Fragment productTourTwo = fm.findFragmentById(R.id.fragment_container);
    if (!(productTourTwo instanceof ProductTourPagerFragment)) {
      // Example: if suspended, the flag is false whatever the permission; if not suspended and
      // permission is missing, it is true.
      boolean permission = !autoCloseSuspended ? !presenter.prefs.hasPermission() : refresh;

      Fragment connectGuideFragment = new ConnectGuideFragment();
      Bundle args = new Bundle();
      args.putBoolean("SHOULD_GO_TO_SETTINGS", permission);

      connectGuideFragment.setArguments(args);

      BackStackRecord transaction = new BackStackRecord(fm);
      transaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.fade_out, R.anim.fade_in, R.anim.slide_to_bottom);
      transaction.doAddOp(R.id.fragment_container, connectGuideFragment, null, 1);
      transaction.addToBackStack(ConnectGuideFragment.class.getCanonicalName());

      transaction.f();
    }

    menuItemClose.setVisible(true);

    if (autoCloseSuspended) {
      if (autoCloseTimer != null) {
        autoCloseTimer.cancel();
        autoCloseTimer = null;
      }
    } else {
      startAutoClose();
    }
  }

  /**
   * Creates and starts a CountdownTimer only when not suspended and none exists, so calls from
   * onResume, refreshUi and the show methods start at most one timer.
   */
  public final void startAutoClose() {
    if (!autoCloseSuspended) {
      if (autoCloseTimer == null) {
        autoCloseTimer = new CountdownTimer(this);
        autoCloseTimer.start();
      }
    }
  }

  @Override
  public final void refreshUi() {
    LayoutBinder binder = layoutBinder;
    if (binder != null) {
      binder.setEnabled(true);
    }
    // The suspension is cleared before startAutoClose; otherwise the restart would be skipped.
    autoCloseSuspended = false;
    startAutoClose();
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    // Runs queued fragment transactions now, so getFragments below includes fragments that were
    // added but not yet executed.
    supportFragmentManager.executePendingTransactions();
    List fragments = getSupportFragmentManager().getFragments();

    // Treats the last attached fragment as the top one; the list must not be empty, because size 0
    // gives get(-1) and an IndexOutOfBoundsException.
    Fragment fragment = (Fragment) fragments.get(fragments.size() - 1);
    // A visible product tour selection keeps the toolbar hidden and the close item shown; anything
    // else restores the toolbar and hides close.
    if (fragment instanceof ProductTourSelectionFragment && fragment.isVisible()) {
      toolbar.setVisibility(View.INVISIBLE);
      menuItemClose.setVisible(true);
    }
    else {
      toolbar.setVisibility(View.VISIBLE);
      menuItemClose.setVisible(false);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Creates the LayoutBinder, stores it in the inherited layoutBinder field and shows the view
    // it inflates.
    setContentView((layoutBinder = new LayoutBinder(this)).inflate(R.layout.activity_connect_guide));
    if (presenterTask instanceof WelcomePresenter) {
      presenter = (WelcomePresenter) presenterTask;
    }

    boolean calledFromAddBeats = getIntent().getBooleanExtra("called_from_add_new_beats", false);

    // Only runs when the screen was not opened from the add-new-beats flow
    if (!calledFromAddBeats) {
      // Casting this to ConnectGuideActivityCompat means this branch requires the running activity
      // to be that subclass; it starts the first-launch job in the lifecycle scope, then
      // initializes the view model.
      ConnectGuideActivityCompat compatActivity = (ConnectGuideActivityCompat) this;
      compatActivity.firstLaunchJob = CoroutineLauncher.launch(ContextDrawables.lifecycleScope(compatActivity), null, null, new SuspendLambdaDispatcher(compatActivity, null, 6), 3);
      ((SyncScopeInitializer) compatActivity.viewModel).initialize();
    }

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle("");
    }

    Toolbar toolbar = this.toolbar;
    AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
    appBarLayout.bringToFront();

    // API 35 and later use listener variant 0 and older versions use variant 1; both get the same
    // activity and toolbar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ToolbarInsetsListener listener = new ToolbarInsetsListener(0);
      listener.activity = this;
      listener.toolbar = toolbar;
      WeakHashMap viewPropertyAnimators = ViewCompatHolder.viewPropertyAnimatorMap;
      ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, listener);
    }
    else {
      ToolbarInsetsListener listenerLegacy = new ToolbarInsetsListener(1);
      listenerLegacy.activity = this;
      listenerLegacy.toolbar = toolbar;
      WeakHashMap viewPropertyAnimators = ViewCompatHolder.viewPropertyAnimatorMap;
      ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, listenerLegacy);
    }

    // Registered with this activity as lifecycle owner and removed explicitly in onDestroy.
    onBackPressedCallback = new UiActionTask(this, 3);
    getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Refreshes the AppContainer reference on each resume and restarts the timer if none is
    // running.
    AppContainer appContainer = AppContainer.getInstance(this);
    this.appContainer = appContainer;
    startAutoClose();

    // Reads a product id left by the add-beats flow; onCreateOptionsMenu consumes it.
    productIdFromAdd = appContainer.preferences.getInt("key_product_id_connect_guide", -1);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Releases the presenter on every pause; onDestroy releases it once more before clearing it.
    presenter.release();
  }

  @Override
  public void onDestroy() {
    // Tears down in this order before super.onDestroy: timer, back callback, presenter, then view
    // references.
    if (autoCloseTimer != null) {
      autoCloseTimer.cancel();
      autoCloseTimer = null;
    }

    if (onBackPressedCallback != null) {
      onBackPressedCallback.remove();
      onBackPressedCallback = null;
    }

    if (presenter != null) {
      presenter.release();
      presenter = null;
    }
    appContainer = null;
    toolbar = null;
    menuItemClose = null;

    super.onDestroy();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_connect_guide, menu);

    // The close item has to be found before connectProduct below, which may make it visible.
    menuItemClose = menu.findItem(R.id.close_button);

    if (productIdFromAdd != -1) {
      // Writing -1 back before connecting makes the pending id one-shot, so recreating the menu
      // later won't connect the same product again.
      appContainer.preferences.edit().putInt("key_product_id_connect_guide", -1).apply();
      connectProduct(productIdFromAdd);
    }

    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    item.toString();

    // Every item returns true, but only the close button does anything, through the presenter.
    if (id == R.id.close_button) {
      presenter.onCloseClicked();
    }

    return true;
  }
}
