/*
 * Shows a connection-failed card that animates in when the activity is created. onCreate gets a
 * ViennaViewModel scoped to this activity's ViewModelStore and binds cardLayout. It then starts
 * the enter animation with a callback built with 0 and wires the OK button and the outside area to
 * retry listeners built with 0 and 1. Finally it launches a NoNetworkRetry task in the lifecycle
 * scope. animateCard plays the matching exit animation, and resumed is only ever set, to true, by
 * onResume.
 */
package com.apple.vienna.v4.interaction.presentation.screens.network;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AnimationCallback;
import unnamed.CamConstants;
import unnamed.ChangeCounter;
import unnamed.ContextDrawables;
import unnamed.ContextHost;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import unnamed.NoNetworkRetry;
import unnamed.NoNetworkRetryListener;
import kotlin.jvm.internal.Reflection;
import unnamed.ViennaViewModel;
import unnamed.ViewFinder;

public final class NoNetworkAvailable extends ContextHost {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until onCreate binds it. Both animation paths check it and throw an
     * uninitialized-property error naming "cardLayout" if it is still null.
     */
    public CardLayout cardLayout;
    public boolean resumed;
    public ViennaViewModel viewModel;

    /**
     * Plays the exit animation on the card, with the listener created with 1 receiving its events.
     * Calling this before onCreate assigns cardLayout ends in Intrinsics.throwUninitializedPropertyAccessException.
     */
    public final void animateCard() {
        Animation animation = CamConstants.exitAnimation();
        AnimationCallback callback = new AnimationCallback(1);
        callback.host = this;
        animation.setAnimationListener(callback);
        View view = cardLayout;
        if (view != null) {
            view.startAnimation(animation);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called right after super.onCreate, so the fade pair applies to the transition into this
        // screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_network_connection_failed);
        viewModel = (ViennaViewModel) Coroutines.createViewModel(
                Reflection.getOrCreateKotlinClass(ViennaViewModel.class),
                getViewModelStore(),
                getDefaultViewModelCreationExtras(),
                ChangeCounter.scopeOf(this)
        );
        // The assignment inside the argument sets cardLayout before updateLayout receives the same
        // view. If the layout lacks R.id.cardLayout, findViewById returns null and the null branch
        // below throws.
        ViewFinder.updateLayout(cardLayout = (CardLayout)
                findViewById(R.id.cardLayout));
        Animation animation = CamConstants.enterAnimation();
        AnimationCallback callback = new AnimationCallback(0);
        callback.host = this;
        animation.setAnimationListener(callback);
        View view = cardLayout;
        if (view != null) {
            view.startAnimation(animation);
            // The card view is made visible only on the path where the enter animation actually
            // started.
            findViewById(R.id.connection_failed_card_view).setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
        }

        Button okButton = (Button) findViewById(R.id.okButton);
        NoNetworkRetryListener okListener = new NoNetworkRetryListener(0);
        okListener.screen = this;
        okButton.setOnClickListener(okListener);
        View touchOutside = findViewById(R.id.touch_outside);
        touchOutside.setClickable(true);
        NoNetworkRetryListener outsideListener = new NoNetworkRetryListener(1);
        outsideListener.screen = this;
        touchOutside.setOnClickListener(outsideListener);

        // lifecycleScope cancels the launched work when the activity is destroyed, so the retry
        // task cannot outlive this screen.
        CoroutineLauncher.launch(
                ContextDrawables.lifecycleScope(this),
                null, null,
                new NoNetworkRetry(this, 1),
                3
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stays true after the first resume, because no shown code resets it.
        resumed = true;
    }

}
