package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

/** Hands touches on the parallel tour's middle (kind 0) and back (kind 1) pagers to the front one. */
public final class PagerTouchListener implements View.OnTouchListener {
    public final int kind;
    public ParallelViewPager pager;

    public PagerTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        pager.handleFrontTouch(event);
        return true;
    }
}
