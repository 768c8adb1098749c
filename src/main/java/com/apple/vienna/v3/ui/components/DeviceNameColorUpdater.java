/*
 * Sets the card's device name text color to each frame's animated value, which must be a boxed
 * Integer color or the cast fails.
 */
package com.apple.vienna.v3.ui.components;

import android.animation.ValueAnimator;

public final class DeviceNameColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final DeviceCardView cardView;

    public DeviceNameColorUpdater(DeviceCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        cardView.deviceNameView.setTextColor(((Integer) animation.getAnimatedValue()).intValue());
    }
}
