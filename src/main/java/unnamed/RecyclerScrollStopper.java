package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollStopper extends RecyclerScrollListener {

    // Cancels any fling or smooth scroll as soon as the list starts settling.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 2 is settling. Forcing state 0 and halting both the fling runner and any smooth
        // scroller leaves the list idle at its current offset.
        if (newState == 2) {
            recyclerView.setScrollState(0);
            FlingRunner flingRunner = recyclerView.j0;
            flingRunner.hostView.removeCallbacks(flingRunner);
            flingRunner.scroller.abortAnimation();
            ListLayoutManager layoutManager = recyclerView.t;
            if (layoutManager != null) {
                TargetScroller smoothScroller = layoutManager.smoothScroller;
                if (smoothScroller != null) {
                    smoothScroller.stop();
                }
            }
        }
    }
}
