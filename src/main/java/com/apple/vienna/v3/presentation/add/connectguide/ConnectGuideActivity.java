/*
 * Runs the add-device connection guide screen and serves as the view for ConnectGuidePresenter. It
 * swaps ConnectGuideFragment and SettingsPromptFragment in fragment_container, and it attaches
 * itself to the presenter in onResume and detaches in onPause by nulling presenter.view, which the
 * timer, menu and prompt logic all check. A product choice arrives through onModeChanged, which
 * checks the device probe and the nearby-devices permission before showing the settings prompt. A
 * single two-minute CountDownTimer, shared through the countDownTimer field, opens the Bluetooth
 * settings screen if the presenter is still searching. A product id stored in preferences is
 * replayed into onModeChanged once the options menu exists.
 */
package com.apple.vienna.v3.presentation.add.connectguide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry$a;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import products.ProductRepository;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.add.connectguide.fail.GoToBluetoothSettingsActivity;
import com.apple.vienna.v3.presentation.add.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v3.presentation.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v3.presentation.welcome.WelcomeActivity;
import com.apple.vienna.v3.repository.network.tempo.model.Product;
import com.apple.vienna.v3.service.AutomaticallyAddJobIntentService;
import com.google.android.material.appbar.AppBarLayout;

import guide.ConnectGuidePresenter;
import guide.ConnectGuideView;
import guide.InsetsListener;

import unnamed.ConnectGuideFragment;
import guidefragments.ProductSelectionFragment;
import guidefragments.SettingsPromptFragment;

import unnamed.AppContainer;

import guidemodel.ConnectGuideModel;
import guidemodel.ProductItem;

import probe.DeviceProbeHelper;

import fragments.GuideFragment;

import activitybinding.ActivityBinder;

import unnamed.PermissionChecker;
import unnamed.AppContainer;

import productassets.ProductColorHelper;
import productassets.ProductImageHelper;

import callbacks.GuideResultCallback;

import mvp.PresenterActivity;

import mvpcore.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ConnectGuideActivity extends PresenterActivity implements ConnectGuideFragment.Listener, ConnectGuideView, ProductSelectionFragment.Listener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Two minutes, used as both the total and the tick interval, so the timer only serves to fire
     * onFinish once.
     */
    private static final long TIMEOUT_MILLIS = 120000L;
    public Toolbar toolbar;
    public CountDownTimer countDownTimer;
    /**
     * Fetched in onResume; onCreateOptionsMenu uses it whenever pendingProductId is not -1, and
     * pendingProductId is 0 until onResume reads it, so that method counts on onResume having run
     * first.
     */
    public AppContainer settings;
    public MenuItem closeMenuItem;
    public ConnectGuidePresenter presenter;
    public ActivityBinder binding;
    /**
     * Product id saved under key_product_id_connect_guide, or -1 when none; onCreateOptionsMenu
     * replays it into onModeChanged.
     */
    public int pendingProductId;
    /**
     * Built when the activity is constructed from c.d_2 and a GuideResultCallback bound to this
     * activity with kind 1; openBluetoothSettings launches through it.
     */
    public ActivityResultRegistry$a permissionLauncher = (ActivityResultRegistry$a) l0(new c.d_2(),
            new GuideResultCallback(this, 1));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = new ActivityBinder(this);
        // Set the binding content view.
        setContentView(binding.createContentView(R.layout.activity_connect_guide));

        // basePresenter comes from PresenterActivity; it is cast only when it is a
        // ConnectGuidePresenter, otherwise this.presenter stays null.
        BasePresenter presenter = basePresenter;
        if (presenter instanceof ConnectGuidePresenter) {
            this.presenter = (ConnectGuidePresenter) presenter;
        }

        Intent intent = getIntent();

        // The extra defaults to false, so the automatic-add work is enqueued unless the caller set
        // called_from_add_new_beats to true.
        if (!intent.getBooleanExtra("called_from_add_new_beats", false)) {
            // Starting automatically adding worker
            AutomaticallyAddJobIntentService.enqueueWork(getApplicationContext(), new Intent());
        }

        toolbar = findViewById(R.id.toolbar);

        r0(toolbar);
        e.a_2 actionBar = p0();
        if (actionBar != null) {
            // Empty title so the toolbar shows no text.
            actionBar.t("");
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // Raised above its sibling views and given an insets listener that also receives the
        // toolbar.
        appBarLayout.bringToFront();
        appBarLayout.setOnApplyWindowInsetsListener(new InsetsListener(this, toolbar));
    }

    @Override
    public void onResume() {
        super.onResume();
        settings = AppContainer.getInstance(this);
        // Records that the guide has been shown; the preference is written only while the flag is
        // still unset.
        if (!settings.isConnectGuideDisplayed()) {
            settings.preferences.edit().putBoolean("key_connect_guide_displayed", true).apply();
        }
        // Attach for this visible period; the timer's onFinish and the close button act only while
        // presenter.view is non-null.
        presenter.attachView(this);
        startTimeout();
        // Read on every resume, with -1 meaning no product is waiting.
        pendingProductId = settings.preferences.getInt("key_product_id_connect_guide", -1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister when the screen is no longer displaying.
        presenter.view = null;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a pending onFinish from reaching the presenter after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // binding gets the first chance at the press; super.onBackPressed is never called, so back
        // only finishes or restarts through the fragment checks below.
        if(binding.consumeBackPress()) {
            return;
        }
        for(Fragment fragment : (List<Fragment>) m0().c.j()) {
            if (fragment instanceof ConnectGuideFragment) {
                ConnectGuideFragment frag = (ConnectGuideFragment) fragment;
                // A ConnectGuideFragment that has set finishRequested ends the whole activity.
                if (frag.finishRequested) {
                    finish();
                    return;
                }
            } else if (fragment instanceof GuideFragment) {
                GuideFragment frag = (GuideFragment) fragment;
                // A GuideFragment for which O() holds and P() does not, whose H view is attached
                // to a window and visible, sends the user back to the start of the guide.
                if (frag.O() && !frag.P()) {
                    View view = frag.H;
                    if (view != null && view.getWindowToken() != null && frag.H.getVisibility() == View.VISIBLE) {
                        restartGuide();
                    }
                }
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The model gets the shared AppContainer, the resources and a PermissionChecker; the
        // presenter also gets the DeviceProbeHelper that onModeChanged uses for product 9728.
        ConnectGuideModel model = new ConnectGuideModel(AppContainer.getInstance(this), getResources(), new PermissionChecker(this));
        return new ConnectGuidePresenter(model, new DeviceProbeHelper(getApplicationContext()));
    }

    public void startTimeout(){

        // A timer is created only when none exists, so calls from onResume and showSettingsPrompt
        // don't extend a running countdown; onFinish clears the field so the next call starts a
        // fresh two minutes.
        if(countDownTimer == null) {
            countDownTimer = new CountDownTimer(TIMEOUT_MILLIS, TIMEOUT_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Nothing happens while paused (view is null) or once the presenter has
                    // stopped searching.
                    if (presenter.view != null) {
                        if (presenter.isSearching()) {
                            presenter.view.openBluetoothSettings();
                        }
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void goToWelcome() {
        Intent intent = new Intent(ConnectGuideActivity.this, WelcomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a WelcomeActivity already in the task and removes the
        // activities above it; finish() closes this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showConnectGuideFragment() {
        toolbar.setVisibility(View.VISIBLE);
        FragmentManager fm = m0();
        // Transaction using the fade_in and slide_to_bottom animations to put a new
        // ConnectGuideFragment into fragment_container.
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);

        ft.b = R.anim.fade_in;
        ft.c = R.anim.slide_to_bottom;
        ft.d = 0;
        ft.e = 0;
        ft.d(R.id.fragment_container, new ConnectGuideFragment(), null);
        // The entry is named after the fragment's canonical class name; the guard throws when the
        // transaction's h flag is false.
        String backStackName = ConnectGuideFragment.class.getCanonicalName();
        if (!ft.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.g = true;
        ft.i = backStackName;
        ft.f();
        // The menu may not exist yet, hence the null check; the close item stays hidden while the
        // guide itself shows.
        if(closeMenuItem != null) {
            closeMenuItem.setVisible(false);
        }
    }

    @Override
    public List<ProductItem> loadProducts() {
        List<ProductItem> products = new ArrayList<>();
        new ProductImageHelper(this);
        ProductColorHelper productColorHelper = new ProductColorHelper(this);
        List<Product> productList = ProductRepository.getProducts(this);
        for (Product product : productList) {
            // The product id string is parsed to int for both the item and its colour lookup; a
            // non-numeric id throws NumberFormatException. Example: id "42" gives ProductItem(42,
            // name, colour of 42).
            ProductItem item = new ProductItem(Integer.parseInt(product.getProductId()), product.getProductName(), productColorHelper.getProductColor(Integer.parseInt(product.getProductId()), false));
            products.add(item);
        }
        return products;
    }

    @Override
    public boolean hasNearbyPermission() {
        return PermissionChecker.hasNearbyPermission(this);
    }

    @Override
    public void onModeChanged(int productId) {
        ConnectGuidePresenter presenter = this.presenter;
        // The id is stored even when no view is attached, in which case nothing else happens.
        presenter.productId = productId;
        if (presenter.view != null) {
            // Product 9728 needs the device probe ready; if it isn't, the presenter handles that
            // and no prompt is shown.
            if (productId == 9728 && !presenter.deviceProbe.isReady()) {
                presenter.onProbeNotReady();
            } else if (Build.VERSION.SDK_INT >= 31 && !presenter.view.hasNearbyPermission()) {
                presenter.view.openNearbyPermission(productId);
                presenter.productId = productId;
            } else {
                // Only 9728 refreshes the probe and hooks presenter.probeListener to it, and every
                // other product resets the probe. Example: 9728 with a ready probe and the
                // permission granted gives refresh, listener set, then the settings prompt.
                if (presenter.productId == 9728) {
                    presenter.deviceProbe.refresh();
                    presenter.deviceProbe.listener = presenter.probeListener;
                } else {
                    presenter.deviceProbe.reset();
                }
                presenter.view.showSettingsPrompt();
            }
        }
    }

    @Override
    public void showSettingsPrompt() {
        toolbar.setVisibility(View.INVISIBLE);
        binding.setGuideActive(false);
        FragmentManager fm = m0();
        // No new prompt is added while fragment_container already holds a GuideFragment, so
        // repeated calls don't stack fragments; the close item and timeout are still updated.
        if (!(fm.E(R.id.fragment_container) instanceof GuideFragment)) {
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            // SHOULD_GO_TO_SETTINGS is true when the presenter is no longer searching.
            boolean goToBSettings = !presenter.isSearching();
            Fragment fragment;
            fragment = new SettingsPromptFragment();
            Bundle args = new Bundle();
            args.putBoolean("SHOULD_GO_TO_SETTINGS", goToBSettings);
            fragment.q0(args);
            ft.b = R.anim.slide_from_bottom;
            ft.c = R.anim.fade_out;
            ft.d = 0;
            ft.e = 0;
            ft.d(R.id.fragment_container, fragment, null);
            ft.f();
        }
        // closeMenuItem is used without a null check, so this path relies on onCreateOptionsMenu
        // having run, as the pending-product replay there ensures.
        closeMenuItem.setVisible(true);
        // Does nothing if a countdown is already running.
        startTimeout();
    }

    @Override
    public void restartGuide() {
        // Reverses the setGuideActive(false) from showSettingsPrompt before showing the guide
        // fragment.
        binding.setGuideActive(true);
        showConnectGuideFragment();
    }

    @Override
    public void goToNoNetwork() {
        Intent intent = new Intent();
        intent.setClass(this, NoNetworkToAddPillActivity.class);
        // Same flags as goToWelcome, but this activity is not finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void openBluetoothSettings() {
        Intent intent = new Intent(this, GoToBluetoothSettingsActivity.class);

        // Launched through permissionLauncher with slide_from_bottom and fade_out animation
        // options.
        permissionLauncher.a(intent, new z.b_2.a_2(z.b_2.b_3.a(this,
            R.anim.slide_from_bottom,
            R.anim.fade_out)));
    }

    @Override
    public void openNearbyPermission(int productId) {

        Context context = getApplicationContext();
        Intent intent = new Intent(context, BluetoothNearbyPermissionActivity.class);
        // AnalyticsDataPermissionActivity opens the same screen with FROM_GUIDE false and no
        // product id.
        intent.putExtra("FROM_GUIDE", true);
        intent.putExtra("FROM_GUIDE_PRODUCT_ID", productId);
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        restartGuide();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_connect_guide, menu);
        closeMenuItem = menu.findItem(R.id.close_button);
        // closeMenuItem is set just above, which showSettingsPrompt needs when the replay reaches
        // it.
        if (pendingProductId != -1) {
            // The stored id is cleared before the replay, so a saved product is replayed only
            // once.
            settings.setConnectGuideProductId(-1);
            onModeChanged(pendingProductId);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.close_button) {
            if (presenter.view != null) {
                presenter.view.restartGuide();
            }
        }

        // Returns true for every item, including ones not handled above.
        return true;
    }
}
