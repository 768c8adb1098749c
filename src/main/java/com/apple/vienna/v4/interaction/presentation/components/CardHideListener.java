/*
 * Animator listener that, once a card animation ends, hands the background view's parent, the
 * stored position and the callback to the card layout, then hides the background view with GONE.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.animation.Animator;
import android.view.View;

public final class CardHideListener implements Animator.AnimatorListener {
    public CardLayout.CardNoise callback;
    public CardLayout cardLayout;
    public int position;

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        // cardLayout, position and callback are public fields that must be assigned before the
        // animation ends, or this line throws.
        View parent = (View) cardLayout.backgroundView.getParent();
        cardLayout.applyBackgroundTo(parent, position, callback);
        cardLayout.backgroundView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {}
}
