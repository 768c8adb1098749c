/*
 * Drives a guide that helps the user connect a product. The ConnectGuidePresenter comes from
 * createPresenter through the base class's basePresenter. It is attached in onResume and detached
 * in onPause, where any Bluetooth scan session is also closed. onResume also starts a two-minute
 * timer and loads a product id saved in preferences; once the options menu exists, that id is
 * cleared and replayed through setConnectMode. setConnectMode chooses between Bluetooth-off
 * handling, the nearby-permission screen, or a scan followed by the failure prompt. retryGuide and
 * the close button switch back to the guide.
 */
package com.apple.vienna.v4.interaction.presentation.screens.connectguide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import common.SafeRunnable;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;
import com.google.android.material.appbar.AppBarLayout;

import core.ApiClientFactory;
import core.BluetoothSupport;
import core.ScanCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import base.GuideFlowListener;

import prompt.PromptFragment;

import adapter.BluetoothAdapterProvider;

import connectguide.ConnectGuidePresenter;
import connectguide.ConnectGuideView;
import connectguide.InsetsListener;

import guide.FailureFragment;
import guide.FailureScreen;
import guide.GuideFragment;

import unnamed.AppContainer;

import model.ProductItem;

import unnamed.LayoutBinder;

import repository.ConnectGuideRepository;
import repository.ProductInfoProvider;
import repository.ProductRepositoryFactory;

import unnamed.ProductCatalog;

import scan.ScanSession;

import presenter.MvpPresenter;

public class ConnectGuideActivity extends BaseActivity implements GuideFragment.GuideFragmentListener, ConnectGuideView, FailureScreen.FailureFragmentListener {
    public LayoutBinder layoutHelper;
    /**
     * Holds 0 until onResume loads the stored id, which is DEFAULT_VALUE when nothing was saved.
     */
    public int savedProductId;
    private static final int DEFAULT_VALUE = -1;
    public Toolbar toolbar;
    public MenuItem closeMenuItem;
    public ConnectGuidePresenter presenter;
    public AppContainer connectGuidePrefs;
    public CountDownTimer timeoutTimer;

    /**
     * The Activity Result API requires registration before the activity is started, which is why
     * the launcher is built at field initialisation. Results from the Bluetooth settings screen go
     * to the SafeRunnable callback.
     */
    public final ActivityResultLauncher<Intent> goToSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SafeRunnable(this, 6)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutHelper = new LayoutBinder(this);
        setContentView(layoutHelper.inflate(R.layout.activity_connect_guide));

        // presenter is only set when basePresenter is a ConnectGuidePresenter. onResume and the
        // other methods use presenter without a null check, so it must be set by the time
        // super.onCreate returns.
        final MvpPresenter mvpPresenter = basePresenter;
        if (mvpPresenter instanceof ConnectGuidePresenter) {
            ConnectGuidePresenter connectGuidePresenter = (ConnectGuidePresenter) mvpPresenter;
            presenter = connectGuidePresenter;
        }

        // The extra defaults to false, so the auto-add work is enqueued unless the caller
        // explicitly passed true.
        if (!getIntent().getBooleanExtra("called_from_add_new_beats", false)) {
            AutomaticallyAddJobIntentService.enqueueWork(getApplicationContext(), new Intent());
        }

        // Get the reference for toolbar view from layout
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initialize the ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(""); // Doesn't show title text
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.bringToFront();
        appBarLayout.setOnApplyWindowInsetsListener(new InsetsListener(this, toolbar, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        connectGuidePrefs = AppContainer.getInstance(this);
        // The displayed flag is written only once, the first time the guide resumes.
        if (!connectGuidePrefs.isConnectGuideDisplayed()) {
            connectGuidePrefs.preferences.edit().putBoolean(
                    "key_connect_guide_displayed",
                    true).apply();
        }

        // startCloseTimer does nothing while a timer is already running, so resuming does not
        // reset the two-minute countdown. The stored product id is read here so that
        // onCreateOptionsMenu can replay it.
        presenter.attachView(this);
        startCloseTimer();
        savedProductId = connectGuidePrefs.preferences.getInt("key_product_id_connect_guide", DEFAULT_VALUE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the view makes setConnectMode and the timer's onFinish skip their UI work
        // while paused. Closing the scan session stops scanning while the screen is not visible.
        presenter.view = null;
        ScanSession scanSession = presenter.scanSession;
        if (scanSession != null) {
            scanSession.close();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before destruction so that its onFinish cannot fire against a
        // destroyed activity.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public MvpPresenter createPresenter() {
        ConnectGuideRepository repository =
                new ConnectGuideRepository(ApiClientFactory.getInstance(this), getResources(), new BluetoothSupport(this));
        return new ConnectGuidePresenter(
                repository,
                BluetoothAdapterProvider.getInstance(getApplicationContext()));
    }

    @Override
    public void setConnectMode(int productId) {
        // connectMode is stored even when no view is attached. With no view, nothing else happens.
        presenter.connectMode = productId;
        if (presenter.view != null) {
            // Checks run in order. For product 9728 with Bluetooth off, the presenter handles it.
            // Otherwise, on API 31 and above without the nearby permission, the permission screen
            // opens with this id. Otherwise scanning is updated and the settings prompt is shown.
            // For example, id 9728 on API 33 with Bluetooth on but no permission ends at
            // openNearbyPermissionScreen(9728).
            if (productId == 9728 && !presenter.bluetoothAdapterProvider.isEnabled()) {
                presenter.handleBluetoothDisabled();
            } else if (Build.VERSION.SDK_INT >= 31 && !presenter.view.hasNearbyPermission()) {
                presenter.view.openNearbyPermissionScreen(productId);
                presenter.connectMode = productId;
            } else {
                // Product 9728 is looked for with a scan session, any other product stops it
                if (presenter.connectMode == 9728) {
                    BluetoothAdapterProvider adapterProvider = presenter.bluetoothAdapterProvider;
                    // Any previous session is closed first so that only one scan runs at a time.
                    // The new one reports to the presenter through ScanCallback.
                    if (presenter.scanSession != null) {
                        presenter.scanSession.close();
                    }
                    ScanSession scanSession = new ScanSession<>(adapterProvider.adapter, 0, 6);
                    scanSession.setCallback(new ScanCallback(presenter, 3));
                    presenter.scanSession = scanSession;
                } else {
                    ScanSession scanSession = presenter.scanSession;
                    if (scanSession != null) {
                        scanSession.close();
                    }
                }
                presenter.view.showGoToSettingsPrompt();
            }
        }
    }

    @Override
    public void showGuideFragment() {
        toolbar.setVisibility(View.VISIBLE);

        // Show the GuideFragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Enter uses fade_in and exit uses slide_to_bottom; pop animations are 0. The transaction
        // goes on the back stack under GuideFragment's canonical name.
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.fade_in,
                                R.anim.slide_to_bottom,
                                0,
                                0)
                        .add(R.id.fragment_container, new GuideFragment(), null)
                        .addToBackStack(GuideFragment.class.getCanonicalName());

        fragmentTransaction.commit();

        // Sets as invisible when guide fragment is active
        if (closeMenuItem != null) {
            closeMenuItem.setVisible(false);
        }
    }

    @Override
    public void showGoToSettingsPrompt() {
        toolbar.setVisibility(View.INVISIBLE);

        layoutHelper.setLoading(false);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.fragment_container);

        // A new FailureFragment is added only when the fragment found in the container is not a
        // PromptFragment. SHOULD_GO_TO_SETTINGS is true exactly when Bluetooth is off.
        if (!(current instanceof PromptFragment)) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            boolean shouldGoToSettings = !presenter.isBluetoothEnabled();
            Fragment fragment = new FailureFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("SHOULD_GO_TO_SETTINGS", shouldGoToSettings);
            fragment.setArguments(arguments);
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.fade_out, 0, 0)
                    .add(R.id.fragment_container, fragment, null)
                    .commit();
        }

        closeMenuItem.setVisible(true); // set visible when failure fragment is active
        // This only starts a timer when none is running.
        startCloseTimer();
    }

    @Override
    public void launchBluetoothSettings() {
        Intent intent = new Intent(this, GoToBluetoothSettingsActivity.class);
        // The settings screen slides in from the bottom while this one fades out. Its result
        // arrives at the launcher's callback.
        goToSettingsLauncher.launch(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_from_bottom, R.anim.fade_out)
        );
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading is shown, which retryGuide turns on and
        // showGoToSettingsPrompt turns off. The base handler is never called, so Back never pops
        // the back stack here.
        if (layoutHelper.isLoading()) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Back finishes the activity only if a GuideFragment has finishOnBack set. A
        // PromptFragment counts only when it is added, not hidden, attached to a window and
        // VISIBLE; in that case the guide is retried. If neither case applies, Back does nothing.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof GuideFragment) {
                GuideFragment guideFragment = (GuideFragment) fragment;
                if (guideFragment.finishOnBack) {
                    finish();
                    return;
                }
            } else if (fragment instanceof PromptFragment) {
                final boolean visibility = fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null
                            && fragment.getView().getWindowToken() != null && fragment.getView().getVisibility() == View.VISIBLE;
                if (visibility) {
                    retryGuide();
                }
            }
        }
    }

    @Override
    public List<ProductItem> loadProducts() {
        List<ProductItem> productItems = new ArrayList<>();
        new ProductRepositoryFactory(this);
        ProductInfoProvider infoProvider = new ProductInfoProvider(this);

        for (Product product : (ArrayList<Product>) (ArrayList) ProductCatalog.getProducts(this)) {
            // Product ids are numeric strings; Integer.parseInt throws NumberFormatException for
            // any other value.
            int productId = Integer.parseInt(product.getProductId());
            productItems.add(new ProductItem(productId, product.getName(), infoProvider.getProductImage(productId, false)));
        }

        return productItems;
    }

    @Override
    public boolean hasNearbyPermission() {
        return BluetoothSupport.isNearbyPermissionGranted(this);
    }

    @Override
    public void openNearbyPermissionScreen(int connectMode) {
        Intent intent = new Intent(getApplicationContext(), BluetoothNearbyPermissionActivity.class);
        // These extras tell the permission screen it was opened from the guide and which product
        // to continue with.
        intent.putExtra("FROM_GUIDE", true);
        intent.putExtra("FROM_GUIDE_PRODUCT_ID", connectMode);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_connect_guide, menu);

        closeMenuItem = menu.findItem(R.id.close_button);

        if (savedProductId != DEFAULT_VALUE) {
            // The stored id is reset before it is replayed, so the saved product is handled only
            // once even if the menu is created again.
            connectGuidePrefs.resetProductId(DEFAULT_VALUE); // reset id after reading value
            setConnectMode(savedProductId);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close_button) {
            // Handle the "Close" menu item click here
            GuideFlowListener listener = presenter.view;
            if (listener != null) {
                listener.retryGuide();
            }
        }

        return true;
    }

    @Override
    public void retryGuide() {
        // Loading stays on and blocks Back until showGoToSettingsPrompt turns it off.
        layoutHelper.setLoading(true);
        showGuideFragment();
    }

    @Override
    public void onGuideRetry() {
        retryGuide();
    }

    @Override
    public void openWelcome() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing WelcomeActivity in the task and drops the
        // activities above it; this activity then finishes.
        Intent intent = new Intent(ConnectGuideActivity.this, WelcomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public void openNoNetworkScreen() {
        Intent intent = new Intent();
        intent.setClass(this, NoNetworkToAddPillActivity.class);
        // This activity is not finished, so it remains beneath the no-network screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
    }

    // After two minutes without progress, the Bluetooth settings screen is opened
    public void startCloseTimer() {
        if (timeoutTimer == null) {
            // Interval and duration are both 120000 ms and onTick is empty, so only onFinish
            // matters. The countdown runs from the first start and is not reset by later calls.
            timeoutTimer = new CountDownTimer(120000L, 120000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Nulling the field lets a later startCloseTimer create a fresh timer.
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer = null;
                    }

                    // Settings open only while a view is attached and Bluetooth is on.
                    if (presenter.view != null && presenter.isBluetoothEnabled()) {
                        presenter.view.launchBluetoothSettings();
                    }
                }
            };

            timeoutTimer.start();
        }
    }
}
