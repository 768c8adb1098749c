package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

/** Keeps the parallel tour's middle and back pagers on the front pager's page. */
public final class FrontPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public ParallelViewPager pager;

    public FrontPageChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pager.pageState = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pager.dragState = state;
        // Once the front pager settles, the other two are put on the same page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pager.syncPages(pager.frontPager.getCurrentItem());
        }
    }
}
