/*
 * Maps the front pager's horizontal scroll onto the other two pagers. The whole page index plus
 * the fraction into it moves the middle pager proportionally. pageOffsets gives each page's group,
 * and the back pager only slides while crossing into a different group.
 */
package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

/**
 * Moves the parallel tour's middle pager with the front pager, and its back pager only between
 * pages of different groups.
 */
public final class FrontScrollListener implements View.OnScrollChangeListener {
    public ParallelViewPager pager;

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int width = pager.frontPager.getWidth();
        // Before layout the width is zero, and the division below would throw.
        if (width == 0) {
            return;
        }
        pager.scrollDirection = Integer.signum(scrollX - oldScrollX);
        // For example, width 1000 and scrollX 2500 give page 2 and fraction 0.5. A middle pager
        // 800 wide then scrolls to 2000.
        int page = scrollX / width;
        float fraction = (float) (scrollX % width) / width;
        pager.middlePager.scrollTo((int) ((page + fraction) * pager.middlePager.getWidth()), 0);
        // A page past the end of pageOffsets leaves the back pager where it is.
        if (page < pager.pageOffsets.size()) {
            int group = (Integer) pager.pageOffsets.get(page);
            int nextGroup = page + 1 < pager.pageOffsets.size() ? (Integer) pager.pageOffsets.get(page + 1) : group;
            // With groups [0, 0, 1], page 1 at fraction 0.5 moves the back pager to 0.5 of its
            // width. Page 0 holds it at group 0.
            float backPosition = nextGroup != group ? group + fraction : group;
            pager.backPager.scrollTo((int) (backPosition * pager.backPager.getWidth()), 0);
        }
    }
}
