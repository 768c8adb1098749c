/*
 * Hosts the product tour screen, whose chrome depends on the FROM_DRAWER_MENU intent extra. Opened
 * from the drawer, it shows a toolbar as the action bar and hides the close button; otherwise the
 * close button stays and triggers back navigation. An ImageRefreshReceiver holding this activity
 * as its listener is registered with LocalBroadcastManager in onResume and unregistered in
 * onPause, so it only receives the image-refresh broadcast while the activity is resumed. The
 * container starts with a SeeMoreFragment unless a ProductTourPagerFragment is already there, and
 * onTourEvent puts a new SeeMoreFragment back when the EXPLORE_BEATS route arrives.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour.product;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.invoke.VarHandle;

import unnamed.BasePresenter;
import unnamed.BaseTourActivity;
import unnamed.BeatsRemoteViewModel;
import unnamed.BroadcastHelper;
import unnamed.ImageRefreshReceiver;
import unnamed.LayoutBinder;
import unnamed.ProductTourDelegate;
import unnamed.ProductTourPagerFragment;
import unnamed.RoutingMode;
import unnamed.RoutingState;
import unnamed.SeeMoreFragment;
import unnamed.ToolbarInsetsListener;
import unnamed.TourEventListener;
import unnamed.UiActionTask;

public class ProductTourActivity extends BaseTourActivity implements TourEventListener {
    /**
     * Created once in onCreate and reused by every resume and pause pair.
     */
    public ImageRefreshReceiver tourListener;
    public boolean fromDrawerMenu = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The flag stays false when the extra is absent.
        fromDrawerMenu = getIntent().getBooleanExtra("FROM_DRAWER_MENU",false);
        LayoutBinder layoutInflater = new LayoutBinder(this);
        // The binder is kept in the base class field, but only the drawer path binds the layout
        // through it; the other path sets the layout id directly.
        layoutBinder = layoutInflater;

        if (fromDrawerMenu) {
            setContentView(layoutInflater.bind(R.layout.activity_tour));
            // Opened from the drawer, the screen uses the toolbar instead of the
            // close button.
            findViewById(R.id.close_button).setVisibility(View.GONE);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            this.setToolbarAsActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                // An empty title leaves the toolbar without text.
                actionBar.setTitle("");
            }
            AppBarLayout appBar = findViewById(R.id.app_bar_layout);

            // Drawn above sibling views so the tour content does not cover the app bar.
            appBar.bringToFront();
            // On API 35 and later the app bar gets a ToolbarInsetsListener of kind 0, and below
            // that kind 1. Both receive the activity and toolbar before registration, with the
            // fence ordering those writes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ToolbarInsetsListener insetsListener = new ToolbarInsetsListener(0);
                insetsListener.activity = this;
                insetsListener.toolbar = toolbar;
                VarHandle.storeStoreFence();
                ViewCompat.setOnApplyWindowInsetsListener(appBar, insetsListener);
            } else {
                ToolbarInsetsListener insetsListener = new ToolbarInsetsListener(1);
                insetsListener.activity = this;
                insetsListener.toolbar = toolbar;
                VarHandle.storeStoreFence();
                ViewCompat.setOnApplyWindowInsetsListener(appBar, insetsListener);
            }
        } else {
            setContentView(R.layout.activity_tour);
            // Closing goes the back path (UiActionTask kind 14 finishes the tour).
            findViewById(R.id.close_button).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            // The close button tracks insets only on API 35 and later; below that its layout
            // margin stands unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                View closeButton = this.findViewById(R.id.close_button);
                if (closeButton != null) {
                    // The close button keeps clear of the status bar.
                    ViewCompat.setOnApplyWindowInsetsListener(closeButton, (v, insets) -> {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        // The top margin becomes the top system inset, so a 63 px status bar puts
                        // the button 63 px down. The same insets are returned, so other views
                        // still receive them.
                        params.topMargin = insets.getSystemWindowInsetTop();
                        v.setLayoutParams(params);
                        return insets;
                    });
                }
            }
        }

        // Built here rather than in onResume, so the instance unregistered in onPause is the same
        // one that was registered.
        ImageRefreshReceiver imageRefreshReceiver = new ImageRefreshReceiver();
        imageRefreshReceiver.refreshListener = this;
        VarHandle.storeStoreFence();
        tourListener = imageRefreshReceiver;



        // Registered with this activity as owner, so the callback is only active while the
        // activity is started.
        UiActionTask backCallback = new UiActionTask(this, 14);
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);


    }
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager receiver = LocalBroadcastManager.getInstance(this.getApplicationContext());
        // Pairs with the registration in onResume, so the receiver is not left registered while
        // the activity is paused.
        receiver.unregisterReceiver(this.tourListener);
    }
    @Override
    public final void onResume() {
        super.onResume();
        ImageRefreshReceiver receiverToRegister = this.tourListener;
        LocalBroadcastManager receiver = LocalBroadcastManager.getInstance(this.getApplicationContext());
        // Only broadcasts with this action reach the receiver.
        IntentFilter filter = new IntentFilter("com.apple.vienna.REFRESH_IMAGES_AFTER_DOWNLOAD");
        receiver.registerReceiver(receiverToRegister, filter);
    }

    @Override
    public final BasePresenter createModule() {
        Context applicationContext = getApplicationContext();
        BroadcastHelper featureDelegate = new BroadcastHelper(applicationContext, 12);
        // Unlike the feature tour's presenter, this one receives only the broadcast helper.
        ProductTourDelegate featureModule = new ProductTourDelegate();
        featureModule.featureHost = featureDelegate;
        VarHandle.storeStoreFence();
        return featureModule;
    }

    @Override
    public final BeatsRemoteViewModel createNavigator() {
        return new BeatsRemoteViewModel();
    }


    @Override
    public final void showInitialFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        int containerId = R.id.fragment_container;
        Fragment existingFragment = manager.findFragmentById(containerId);
        // A ProductTourPagerFragment already in the container is left in place; otherwise the
        // container shows a SeeMoreFragment.
        if (!(existingFragment instanceof ProductTourPagerFragment)) {
            manager.beginTransaction().replace(containerId, new SeeMoreFragment(), null).commit();
        }
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onTourEvent(RoutingState events) {
        // Every EXPLORE_BEATS event replaces the container with a new SeeMoreFragment, even when
        // one is already shown; other routes are ignored.
        if (events.route == RoutingMode.EXPLORE_BEATS) {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SeeMoreFragment(), null).commit();
        }
    }
}
