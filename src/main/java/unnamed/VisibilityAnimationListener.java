package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

/**
 * Ends a show or hide animation of the Find My map screen: kind 0 the bottom sheet's content
 * layout, kind 1 the product card. The view is shown when a showing animation starts, and ends
 * visible or gone as the flag says. Made without a kind, it ends the press-and-hold subhead's
 * fade on the noise control and volume screen (ActionDispatcher2 kind 6) with its visibility.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public boolean visible;
    public FindMyBeatsActivity activity;
    public ButtonModeAdvancedBodyFragment fragment;
    public int visibility;

    public VisibilityAnimationListener(int kind) {
        this.kind = kind;
    }

    public VisibilityAnimationListener() {
        this.kind = -1;
    }

    private View target() {
        return kind == 0 ? activity.getContentLayout() : activity.getInfoCard();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (fragment == null && visible) {
            target().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (fragment != null) {
            ButtonModeAdvancedBinding binding = fragment.binding;
            if (binding != null) {
                binding.subhead.setVisibility(visibility);
            }
            return;
        }
        target().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
