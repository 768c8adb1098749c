/*
 * Checks that ParallelViewPager keeps a page request it cannot apply yet and applies one that is
 * in range. The front pager holds three fragments, the middle pager three plain views and the back
 * pager two. pageOffsets maps each front page to its background page. A request for page 5 stays
 * pending. A request for page 2 moves the front and middle pagers to 2 and the back pager to
 * pageOffsets[2] = 1.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TourPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParallelViewPagerTest {
    /**
     * Page objects are the Views themselves, so isViewFromObject is an identity test.
     * instantiateItem and destroyItem add and remove the view, keeping the pager's children in
     * step with its pages.
     */
    private static PagerAdapter pages(int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    @Test
    public void savedPageMovesAllThreePagersAndTheBackPagerFollowsTheGroups() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ParallelViewPager pager = new ParallelViewPager(activity, null);
        // Attaching the pager as content lets the page work it posts run when the main looper is
        // idled below.
        activity.setContentView(pager);
        // The app's front pager holds a TourPagerAdapter, whose item count the posted page task reads.
        TourPagerAdapter front = new TourPagerAdapter(activity.getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            front.items.add(new Fragment());
        }
        pager.frontPager.setAdapter(front);
        // The middle pager has one page per front page; the back pager has only one per background
        // group.
        pager.middlePager.setAdapter(pages(3));
        pager.backPager.setAdapter(pages(2));
        // Pages 0 and 1 share the first background, page 2 has the second.
        pager.pageOffsets.addAll(Arrays.asList(0, 0, 1));

        // 5 is past the three front items, so after the looper runs the request stays in
        // pendingPage and the page remains 0.
        pager.setCurrentPage(5);
        ShadowLooper.idleMainLooper();
        assertEquals(5, pager.pendingPage);
        assertEquals(0, pager.getCurrentPage());

        // 2 is in range, so the looper's run clears pendingPage to -1 and moves all three pagers,
        // the back one to pageOffsets.get(2) = 1.
        pager.setCurrentPage(2);
        ShadowLooper.idleMainLooper();
        assertEquals(-1, pager.pendingPage);
        assertEquals(2, pager.getCurrentPage());
        assertEquals(2, pager.middlePager.getCurrentItem());
        assertEquals(1, pager.backPager.getCurrentItem());
    }
}
