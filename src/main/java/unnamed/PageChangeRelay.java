package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Moves the progress dots to the page the pager settles on. */
public final class PageChangeRelay extends ViewPager.SimpleOnPageChangeListener {
    public ProgressDotIndicator indicator;

    @Override
    public void onPageSelected(int position) {
        ProgressDotIndicator.select(indicator, position, true);
    }
}
