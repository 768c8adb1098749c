/*
 * Hosts the creation of a sharing mode and animates its panel in and out. onCreate resolves a
 * SharingModeViewModel through the activity's Koin scope. When a SharingMode is present, onCreate
 * stores it in the view model's emitter, launches SharingModeSetup, hides sharingLayout and plays
 * the enter animation. In every case it starts SharingStartup and registers a back-press handler.
 * The two failure methods set result code 100 with a title and a description, then run the exit
 * animation on the same sharingLayout.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sharing.create;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Reflection;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.core.scope.Scope;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.lang.invoke.VarHandle;

import unnamed.BaseActivity;
import unnamed.CamConstants;
import unnamed.ChangeCounter;
import unnamed.Coroutines;
import unnamed.ContextDrawables;
import androidx.lifecycle.ViewModelKt;
import unnamed.SharingModeAnimationListener;
import unnamed.SharingModeSetup;
import unnamed.SharingStartup;
import unnamed.UiActionTask;

/**
 * Sharing-mode creation screen. It needs a SharingMode in "extra_group_mode", and without one it
 * finishes at once.
 */
public final class CreateSharingModeActivity extends BaseActivity {
    public static final int $stable = 0;
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned in onCreate from the activity's view-model store; it is null before that.
     */
    public SharingModeViewModel viewModel;
    /**
     * Null until onCreate finds R.id.sharingLayout; both animations are skipped while it is null.
     */
    public ConstraintLayout sharingLayout = null;

    /**
     * The exit animation gets a SharingModeAnimationListener(1) holding this activity; it starts
     * only when sharingLayout was found.
     */
    public final void playExitAnimation() {
        Animation animation = CamConstants.exitAnimation();
        SharingModeAnimationListener listener = new SharingModeAnimationListener(1);
        listener.activity = this;
        VarHandle.storeStoreFence();
        animation.setAnimationListener(listener);
        ConstraintLayout constraintLayout = this.sharingLayout;
        if (constraintLayout != null) {
            constraintLayout.startAnimation(animation);
        }
    }

    /**
     * The result (code 100, extras "extra_failure_title" and "extra_failure_description") is set
     * before the exit animation starts, so it is already in place whenever the activity finishes.
     */
    public final void finishWithSpeakerFailure() {
        String string = getString(R.string.sharing_add_speaker_modal_failed_title);
        String string2 = getString(R.string.sharing_add_speaker_modal_failed_description);
        Intent intent = new Intent();
        intent.putExtra("extra_failure_title", string);
        intent.putExtra("extra_failure_description", string2);
        setResult(100, intent);
        playExitAnimation();
    }

    /**
     * Same result shape as finishWithSpeakerFailure, code 100, but with the connection-failure
     * strings.
     */
    public final void finishWithConnectionFailure() {
        String string = getString(R.string.sharing_warning_dialog_connection_failed_title);
        String string2 = getString(R.string.sharing_warning_dialog_connection_failed_description);
        Intent intent = new Intent();
        intent.putExtra("extra_failure_title", string);
        intent.putExtra("extra_failure_description", string2);
        setResult(100, intent);
        playExitAnimation();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The fragment is detached and then attached again in a second transaction, so the same
        // instance is reattached after the configuration change. If no fragment is present,
        // nothing happens.
        Fragment baseFragment2 = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (baseFragment2 != null) {
            FragmentManager fragmentRegistry = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentRegistry.beginTransaction();
            fragmentTransaction.detach(baseFragment2);
            fragmentTransaction.commit();
            FragmentManager fragmentRegistry2 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction2 = fragmentRegistry2.beginTransaction();
            fragmentTransaction2.attach(baseFragment2);
            fragmentTransaction2.commit();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_sharing_mode);
        Bundle extras = getIntent().getExtras();
        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        Scope savedStateOwner = ChangeCounter.scopeOf(this);
        // Passing this activity's ViewModelStore and Koin scope ties the view model to the store's
        // lifetime rather than to one activity instance.
        this.viewModel = (SharingModeViewModel) Coroutines.getViewModel(Reflection.getOrCreateKotlinClass(SharingModeViewModel.class), viewModelStore, creationExtras, savedStateOwner);
        // Android 13 and later use the type-checked getSerializable; older versions cast the
        // result. A missing bundle or key gives null, which leads to finish().
        BeatsDevice.SharingMode groupMode = extras == null ? null
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? extras.getSerializable("extra_group_mode", BeatsDevice.SharingMode.class)
                : (BeatsDevice.SharingMode) extras.getSerializable("extra_group_mode");
        if (groupMode != null) {
            SharingModeViewModel sharingModeViewModel = this.viewModel;
            if (sharingModeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                sharingModeViewModel = null;
            }
            // The mode is written to the emitter before SharingModeSetup is launched in the
            // view-model scope, and that scope is cancelled only when the view model is cleared.
            sharingModeViewModel.emitter.setValue(groupMode);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(sharingModeViewModel), null, null, new SharingModeSetup(sharingModeViewModel, null), 3);
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.sharingLayout);
            this.sharingLayout = constraintLayout;
            if (constraintLayout != null) {
                // The layout keeps its space but stays hidden while the enter
                // animation is prepared.
                constraintLayout.setVisibility(View.INVISIBLE);
            }
            // The enter animation uses SharingModeAnimationListener(0), while the exit animation
            // uses listener variant 1.
            Animation animation = CamConstants.enterAnimation();
            SharingModeAnimationListener listener = new SharingModeAnimationListener(0);
            listener.activity = this;
            VarHandle.storeStoreFence();
            animation.setAnimationListener(listener);
            ConstraintLayout constraintLayout2 = this.sharingLayout;
            if (constraintLayout2 != null) {
                constraintLayout2.startAnimation(animation);
            }
        } else {
            finish();
        }
        // Runs on both branches, even after finish() was called; lifecycleScope cancels it when
        // the activity is destroyed.
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SharingStartup(this, null, 4), 3);
        // The back-press handler is registered with this activity as lifecycle owner, and unlike
        // SharingStartup it does not depend on a mode being present.
        getBackDispatcher().addCallback(this, new UiActionTask(this, 6));
    }
}
