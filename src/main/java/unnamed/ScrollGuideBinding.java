package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The heart-rate guide's page 1: its root and the scrolling topics. */
public final class ScrollGuideBinding implements RootViewProvider {
    public ConstraintLayout root;
    public ScrollView scrollView;

    @Override
    public final View getRoot() {
        return this.root;
    }
}
