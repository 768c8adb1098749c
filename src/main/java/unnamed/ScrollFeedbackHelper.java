/*
 * Passes scroll progress and scroll limit callbacks, with their arguments unchanged, to a platform
 * ScrollFeedbackProvider created for the given NestedScrollView.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper implements ScrollListener {
    public final ScrollFeedbackProvider feedbackProvider;

    public ScrollFeedbackHelper(NestedScrollView view) {
        this.feedbackProvider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollProgress(int direction, int dx, int dy, int velocity) {
        this.feedbackProvider.onScrollProgress(direction, dx, dy, velocity);
    }

    @Override
    public final void onScrollLimit(int direction, int dx, int dy, boolean isStart) {
        this.feedbackProvider.onScrollLimit(direction, dx, dy, isStart);
    }
}
