package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollStopper extends RecyclerView.OnScrollListener {

    // Cancels any fling or smooth scroll as soon as the list starts settling.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 2 is settling. Stopping the scroll leaves the list idle at its current offset.
        if (newState == 2) {
            recyclerView.stopScroll();
        }
    }
}
