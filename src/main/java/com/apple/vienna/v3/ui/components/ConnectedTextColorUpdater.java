/*
 * Sets the card's connected-status text color from each animation frame, so the animator must
 * produce boxed Integer color values or the cast fails.
 */
package com.apple.vienna.v3.ui.components;

import android.animation.ValueAnimator;

public final class ConnectedTextColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final DeviceCardView cardView;

    public ConnectedTextColorUpdater(DeviceCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        cardView.connectedTextView.setTextColor(((Integer) animation.getAnimatedValue()).intValue());
    }
}
