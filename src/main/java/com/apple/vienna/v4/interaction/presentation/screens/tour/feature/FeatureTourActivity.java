package com.apple.vienna.v4.interaction.presentation.screens.tour.feature;

import unnamed.StateErrors;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

import java.lang.invoke.VarHandle;

import unnamed.BaseFragment2;
import unnamed.BaseTourActivity;
import unnamed.BeatsRemoteViewModel;
import unnamed.BroadcastHelper;
import unnamed.BundleHolder;
import unnamed.ConnectionCallback;
import unnamed.ConnectionManagerHandle;
import unnamed.FeatureTourProvider;
import unnamed.FeatureViewPagerFragment;
import unnamed.ProductTourPagerFragment;
import unnamed.ResourceHelper;
import unnamed.ShowPageRunnable;
import unnamed.StateHolderTask;
import unnamed.UiActionTask;
import unnamed.zm;

/**
 * Tour screen whose container holds a FeatureViewPagerFragment. It saves the pager's page on state
 * save and replays it once after recreation.
 */
public class FeatureTourActivity extends BaseTourActivity {

    /**
     * -1 means there is no page to restore. It is set from saved state in onCreate and consumed in
     * showInitialFragment.
     */
    public int pendingPage = -1;

    @Override
    public final boolean handleNavigateUp() {
        navigateBack();
        return true;
    }

    @Override
    public final StateHolderTask createModule() {
        Context applicationContext = getApplicationContext();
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
        BundleHolder fragmentManager = this.getFragmentHolder();
        int containerId = R.id.fragment_container;
        BaseFragment2 existingFragment = fragmentManager.findFragmentById(containerId);
        // Leaves the container alone if it already holds a ProductTourPagerFragment.
        if (!(existingFragment instanceof ProductTourPagerFragment)) {
            zm transaction = new zm(fragmentManager);
            FeatureViewPagerFragment pagerFragment = new FeatureViewPagerFragment();
            transaction.m(containerId, pagerFragment, (String)null);
            transaction.f();
            // Only pages above 0 are replayed. The field is reset to -1 first so the jump is
            // queued at most once.
            if (pendingPage > 0) {
                int page = pendingPage;
                pendingPage = -1;
                // The jump is queued on the new fragment instead of being applied to its pager
                // directly.
                ConnectionCallback host = pagerFragment.pendingActions;
                ShowPageRunnable pageRunnable = new ShowPageRunnable();
                pageRunnable.fragment = pagerFragment;
                pageRunnable.page = page;
                VarHandle.storeStoreFence();
                host.enqueue(pageRunnable);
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
        // Set after finish() so the close uses the fade in and slide to bottom animations.
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_to_bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key yields -1, which is treated as nothing to restore.
            this.pendingPage = savedInstanceState.getInt("saved_page", -1);

            BundleHolder fragmentManager = this.getFragmentHolder();
            int containerId = R.id.fragment_container;
            BaseFragment2 existingFragment = fragmentManager.findFragmentById(containerId);
            // The restored fragment is dropped so a fresh pager fragment can be added.
            if (existingFragment != null) {
                // Remove the restored fragment immediately
                BundleHolder manager = this.getFragmentHolder();
                zm transaction = new zm(manager);
                transaction.l(existingFragment);
                // A transaction marked for the back stack cannot be executed immediately, so this
                // path throws instead of running it.
                if (transaction.g) {
                    StateErrors.illegalState("This transaction is already being added to the back stack");
                    return;
                }
                transaction.h = false;
                // Runs the removal now instead of scheduling it.
                transaction.r.executeNow(transaction, true);
            }
        }

        UiActionTask backCallback = new UiActionTask(this, 8);
        this.getBackDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleHolder fragmentManager = this.getFragmentHolder();
        int containerId = R.id.fragment_container;
        BaseFragment2 existingFragment = fragmentManager.findFragmentById(containerId);
        // The page is only saved when the pager fragment and its view exist. Otherwise the key is
        // absent and restores as -1.
        if (existingFragment instanceof ProductTourPagerFragment) {
            ParallelViewPager parallelPager = null;
            View localView = existingFragment.view;
            if (localView != null) {
                parallelPager = (ParallelViewPager)localView.findViewById(R.id.parallelPager);
            }

            if (parallelPager != null) {
                outState.putInt("saved_page", parallelPager.getCurrentPage());
            }
        }
    }

}
