/*
 * Hosts a fragment-based screen whose toolbar Up button walks back through the fragment back
 * stack. onCreate sets up the toolbar, shows DeviceCollectionFragment on a fresh start and
 * registers a back-press callback. showFragment swaps the container content and records each swap
 * on the back stack. onOptionsItemSelected pops that stack while more than one entry remains, then
 * closes the activity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.localizationcheck;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseFragment2;
import unnamed.ContextDrawables;
import unnamed.ContextHost;
import unnamed.DeviceCollectionFragment;
import androidx.fragment.app.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.TabIndicatorHelper;
import unnamed.UiActionTask;

/**
 * Shows [[DeviceCollectionFragment]] in a fragment container, with a toolbar whose
 * Up button walks back through the fragment back stack.
 */
public final class FakeDeviceActivity extends ContextHost {
    /**
     * Because of replace, the current fragment is removed from R.id.fragmentContainer. The
     * addToBackStack entry, named after the fragment's class name, is what lets popBackStack
     * restore it. Two fragments of the same class produce two entries with the same name.
     */
    public final void showFragment(BaseFragment2 fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.replace(R.id.fragmentContainer, fragment, null);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_device);

        Toolbar toolbar = findViewById( R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextDrawables.getDrawable(this, R.drawable.ic_arrow_back));
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // On recreation the FragmentManager restores the fragments and the back stack itself.
        // Without this check a second DeviceCollectionFragment would be pushed, so the count would
        // reach 2 and Up would pop instead of finishing.
        if (savedInstanceState == null) {
            showFragment(new DeviceCollectionFragment());
        }

        View contentLayout = findViewById(R.id.contentLayout);
        TabIndicatorHelper.applyEdgeToEdgeDefaults(
                contentLayout,
                false,
                false,
                14
        );

        // Registering with this activity as the lifecycle owner ties the callback to its
        // lifecycle, so the dispatcher drops it once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(
                this,
                new UiActionTask(this, 7 /* id */)
        );
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handle the "Up" button as a "back" action in our custom fake device navigation.
            // Pop the fragment back stack.
            FragmentManager fragmentManager = getSupportFragmentManager();
            int fragmentHistoryCount = fragmentManager.getBackStackEntryCount();
            // Right after onCreate the count is 1, so Up finishes the activity. After one
            // showFragment call it is 2, so Up pops back to DeviceCollectionFragment.
            if (fragmentHistoryCount > 1) {
                FragmentManager popManager = getSupportFragmentManager();
                popManager.popBackStack();
            } else {
                // Handle back press: end the activity.
                finish();
            }
        }
        // super is still called for the home item after popping or finishing, and its return value
        // is what the method reports.
        return super.onOptionsItemSelected(item);
    }

    public static final int DEFAULT_INDEX = 0;
}
