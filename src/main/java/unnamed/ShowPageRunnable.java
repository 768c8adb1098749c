package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

/** Puts the feature tour's parallel pager back on a saved page. */
public final class ShowPageRunnable implements Runnable {
    public ProductTourPagerFragment fragment;
    public int page;

    @Override
    public void run() {
        ParallelViewPager pager = fragment.requireView().findViewById(R.id.parallelPager);
        pager.setCurrentPage(page);
    }
}
