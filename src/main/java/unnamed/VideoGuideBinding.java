package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The heart-rate guide's page 3: its root and the animation (a MultiRoleHolder kind 21: its
 * container, replay button and video view).
 */
public final class VideoGuideBinding implements RootViewProvider {
    public ConstraintLayout root;
    public MultiRoleHolder animation;

    @Override
    public final View getRoot() {
        return this.root;
    }
}
