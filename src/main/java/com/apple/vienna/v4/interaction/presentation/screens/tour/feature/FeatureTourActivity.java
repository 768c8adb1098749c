/*
 * Runs the feature tour screen on top of BaseTourActivity: it builds the presenter and navigator
 * the base class asks for and puts a FeatureViewPagerFragment in fragment_container. The current
 * page survives recreation through the "saved_page" key. onSaveInstanceState reads it from the
 * ParallelViewPager inside the hosted fragment, onCreate keeps it in pendingPage and drops the
 * restored fragment, and showInitialFragment queues it on the new fragment. Back presses and the
 * close button both go through one OnBackPressedDispatcher callback.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour.feature;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

import java.lang.invoke.VarHandle;

import unnamed.BasePresenter;
import unnamed.BaseTourActivity;
import unnamed.BeatsRemoteViewModel;
import unnamed.BroadcastHelper;
import unnamed.ConnectionManagerHandle;
import unnamed.FeatureTourProvider;
import unnamed.FeatureViewPagerFragment;
import unnamed.ProductTourPagerFragment;
import unnamed.ResourceHelper;
import unnamed.ShowPageRunnable;
import unnamed.UiActionTask;

public class FeatureTourActivity extends BaseTourActivity {

    /**
     * Page to reopen after recreation, where -1 means none; showInitialFragment consumes it and
     * resets it to -1.
     */
    public int pendingPage = -1;

    @Override
    public final boolean handleNavigateUp() {
        // Returning true reports the up action as handled once navigateBack has run.
        navigateBack();
        return true;
    }

    @Override
    public final BasePresenter createModule() {
        Context applicationContext = getApplicationContext();
        // The presenter receives its three collaborators as fields, and the fence keeps those
        // writes ordered before it is returned.
        BroadcastHelper featureDelegate = new BroadcastHelper(applicationContext, 12);
        ConnectionManagerHandle productManager = ConnectionManager.getInstance(this);
        ResourceHelper stringProvider = ResourceHelper.getInstance(this);
        FeatureTourProvider featureModule = new FeatureTourProvider();
        featureModule.featureHost = featureDelegate;
        featureModule.productManager = productManager;
        featureModule.stringProvider = stringProvider;
        VarHandle.storeStoreFence();
        return featureModule;
    }


    @Override
    public final void showInitialFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int containerId = R.id.fragment_container;
        Fragment existingFragment = fragmentManager.findFragmentById(containerId);
        // A ProductTourPagerFragment already in the container is kept; anything else, including an
        // empty container, is replaced.
        if (!(existingFragment instanceof ProductTourPagerFragment)) {
            FeatureViewPagerFragment pagerFragment = new FeatureViewPagerFragment();
            fragmentManager.beginTransaction().replace(containerId, pagerFragment, (String)null).commit();
            // commit() runs later, so the new fragment has no view yet, and the page goes onto its
            // pendingActions instead of being set now. Only pages above 0 are queued, so 0 and -1
            // queue nothing. pendingPage is cleared so a second call cannot queue the same page
            // again.
            if (pendingPage > 0) {
                int page = pendingPage;
                pendingPage = -1;
                ShowPageRunnable pageRunnable = new ShowPageRunnable();
                pageRunnable.fragment = pagerFragment;
                pageRunnable.page = page;
                VarHandle.storeStoreFence();
                pagerFragment.pendingActions.add(pageRunnable);
            }
        }
    }

    @Override
    public final BeatsRemoteViewModel createNavigator() {
        return new BeatsRemoteViewModel();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so the closing screen uses the fade-in and slide-to-bottom
        // animations.
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_to_bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key yields -1, which showInitialFragment treats as no page.
            this.pendingPage = savedInstanceState.getInt("saved_page", -1);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            int containerId = R.id.fragment_container;
            Fragment existingFragment = fragmentManager.findFragmentById(containerId);
            // commitNow removes the fragment synchronously, so showInitialFragment no longer finds
            // it in the container and does not keep it.
            if (existingFragment != null) {
                // Remove the restored fragment immediately
                fragmentManager.beginTransaction().remove(existingFragment).commitNow();
            }
        }

        UiActionTask backCallback = new UiActionTask(this, 8);
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is at least started.
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);
        // Closing goes the back path, as the product tour's (UiActionTask kind 8 finishes the tour).
        findViewById(R.id.close_button).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int containerId = R.id.fragment_container;
        Fragment existingFragment = fragmentManager.findFragmentById(containerId);
        // A page is saved only when a ProductTourPagerFragment with a view containing
        // parallelPager is hosted; in every other case the key is left absent.
        if (existingFragment instanceof ProductTourPagerFragment) {
            ParallelViewPager parallelPager = null;
            View localView = existingFragment.getView();
            if (localView != null) {
                parallelPager = (ParallelViewPager)localView.findViewById(R.id.parallelPager);
            }

            if (parallelPager != null) {
                // getCurrentPage gives the front pager's settled item; for example, 2 comes back
                // in onCreate as pendingPage 2 and is then queued.
                outState.putInt("saved_page", parallelPager.getCurrentPage());
            }
        }
    }

}
