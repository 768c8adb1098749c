package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener of SharingModeFragment's animators: kind 0 moves the source device's vertical
 * guideline, kind 1 the partner's, and each keeps the reached value as the next start.
 */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SharingModeFragment fragment;

    public ProgressAnimatorListener(int kind, SharingModeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        GuidelineHolder holder = fragment.viewHolder;
        if (kind == 0) {
            fragment.sourceProgress = value;
            if (holder != null) {
                holder.verticalSourceGuideline.setGuidelinePercent(value);
            }
        } else {
            fragment.partnerProgress = value;
            if (holder != null) {
                holder.verticalPartnerGuideline.setGuidelinePercent(value);
            }
        }
    }
}
