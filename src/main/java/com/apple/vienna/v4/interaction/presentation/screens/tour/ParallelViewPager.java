/*
 * Stacks three ViewPagers from a layout chosen by screen size and keeps them in step, with the
 * front pager driving the other two. Page changes and scrolls on the front pager reach this view
 * through listener objects that hold a reference to it, and touches on the middle and back pagers
 * go to PagerTouchListener instances of kinds 0 and 1. handleFrontTouch replays a touch stream on
 * the front pager as a fake drag. syncPages moves the middle pager to the same position and the
 * back pager to the index stored in pageOffsets for that position. setCurrentPage records the page
 * in pendingPage and posts a task to the front pager instead of moving it at once.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import unnamed.DispatchTask;
import unnamed.FrontPageChangeListener;
import unnamed.FrontScrollListener;
import unnamed.PagerTouchListener;

public class ParallelViewPager extends FrameLayout {
    public int pendingPage = -1;

    public final ViewPager frontPager;
    public final ViewPager middlePager;
    public final ViewPager backPager;
    public List items;
    public int scrollDirection;
    public float lastTouchX;
    public int dragState = 0;
    public int pageState = 0;
    public boolean wrapped = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Back-pager index for each front position; syncPages reads it by position and does nothing
     * while it is empty.
     */
    public final ArrayList pageOffsets;

    public ParallelViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        FrontPageChangeListener pagerPageChangeListener = new FrontPageChangeListener(0);
        pagerPageChangeListener.pager = this;
        // The fence keeps the write to the listener's pager field ordered before the listener is
        // handed to the pager; the same pattern follows each listener below.
        VarHandle.storeStoreFence();
        FrontScrollListener frontScrollListener = new FrontScrollListener();
        frontScrollListener.pager = this;
        VarHandle.storeStoreFence();

        Configuration config = this.getContext().getResources().getConfiguration();
        int screenWidthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        // Split layout on wide screens that are in landscape or not too tall
        boolean useSplitLayout = screenWidthDp >= 600 &&
                (config.orientation == Configuration.ORIENTATION_LANDSCAPE || (float)screenWidthDp / screenHeightDp > 0.7f);
        // For example, 700 by 900 dp in portrait gives a ratio of 0.78 and picks the split layout,
        // while 600 by 1000 dp gives 0.6 and picks the plain one; anything under 600 dp wide never
        // splits.
        int layoutResId = useSplitLayout ? R.layout.view_pager_beats_split : R.layout.view_pager_beats;
        // Inflated with attachToRoot true, so the pagers looked up next are children of this view,
        // and both layouts must contain all three ids.
        LayoutInflater.from(this.getContext()).inflate(layoutResId, this, true);

        // Initialize view pagers
        frontPager = (ViewPager) findViewById(R.id.view_pager_front);
        backPager = (ViewPager) findViewById(R.id.view_pager_back);
        middlePager = (ViewPager) findViewById(R.id.view_pager_middle);
        pageOffsets = new ArrayList<>();
        // Add listeners
        frontPager.addOnPageChangeListener(pagerPageChangeListener);
        frontPager.setOnScrollChangeListener(frontScrollListener);
        PagerTouchListener middleTouchListener = new PagerTouchListener(0);
        middleTouchListener.pager = this;
        VarHandle.storeStoreFence();
        middlePager.setOnTouchListener(middleTouchListener);

        PagerTouchListener backTouchListener = new PagerTouchListener(1);
        backTouchListener.pager = this;
        VarHandle.storeStoreFence();
        backPager.setOnTouchListener(backTouchListener);

    }

    public void setCurrentPage(int index) {
        if (index < 0) return;

        // Negative pages are dropped above; otherwise the request waits in pendingPage, and the
        // posted task runs later on the UI thread from the front pager's message queue, not inside
        // this call.
        pendingPage = index;
        DispatchTask dispatchTask = new DispatchTask(16);
        dispatchTask.target = this;
        VarHandle.storeStoreFence();
        frontPager.post(dispatchTask);
    }

    // Forwards touches to the front pager as a fake drag
    public final void handleFrontTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case 0: {
                lastTouchX = ev.getX();
                // Starts a fake drag unless the front pager is already being dragged.
                frontPager.beginFakeDrag();
                break;
            }

            case 2: {// ACTION_MOVE
                if (frontPager.isFakeDragging()) {
                    // Each move sends only the distance since the previous event, so going from x
                    // 300 to x 280 drags by -20. lastTouchX is then moved so the same distance is
                    // not applied twice.
                    float deltaX = ev.getX() - lastTouchX;
                    frontPager.fakeDragBy(deltaX);

                    lastTouchX = ev.getX();
                }
                break;
            }

            case 1:
            case 3: { // ACTION_UP or ACTION_CANCEL
                // endFakeDrag is only called while a fake drag runs, because ViewPager throws when
                // none is in progress.
                if (frontPager.isFakeDragging()) {
                    frontPager.endFakeDrag();
                }
                break;
            }
        }
    }

    // Page under the front pager's scroll position, rounded up depending on direction
    private int getCurrentFrontPage() {
        // Integer division gives the page whose left edge is at or before scrollX, and one is
        // added for a partial page when the direction is -1 unwrapped or 1 wrapped. With width
        // 1080 and scrollX 1500, the quotient is 1 and the remainder 420, so direction -1
        // unwrapped gives page 2 and direction 1 unwrapped gives page 1.
        int remainder = frontPager.getScrollX() % frontPager.getWidth();
        return frontPager.getScrollX() / frontPager.getWidth() +
                        ((scrollDirection == -1 && !wrapped || scrollDirection == 1 && wrapped) && remainder > 0 ? 1 : 0);
    }

    public int getCurrentPage() {
        // Unlike getCurrentFrontPage, this is the pager's settled item, not the page under the
        // scroll position.
        return frontPager.getCurrentItem();
    }

    public final void syncPages(int position) {
        if (pageOffsets != null && !pageOffsets.isEmpty() && position < pageOffsets.size()) {
            // For example, position 3 with pageOffsets [0,0,1,1] sets the middle pager to 3 and
            // the back pager to 1; positions at or past the list size change nothing.
            int backPageIndex = (Integer) pageOffsets.get(position);
            middlePager.setCurrentItem(position, false);
            // The back pager is scrolled by hand only once it has a width, for example 1080 × 1 =
            // 1080 px; before layout only setCurrentItem runs. Neither jump is animated.
            if (backPager.getWidth() > 0) {
                int scrollX = backPager.getWidth() * backPageIndex;
                backPager.setScrollX(scrollX);
            }
            backPager.setCurrentItem(backPageIndex, false);
        }
    }

    /**
     * Static route to the private getCurrentFrontPage for code outside this class.
     */
    public static int frontPageOf(ParallelViewPager parallelViewPager) {
        return parallelViewPager.getCurrentFrontPage();
    }
}
