package com.apple.vienna.v4.interaction.presentation.screens.tour.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.apple.bnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SeeMoreFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductTourActivityTest {
    @Test
    public void drawerTourPagesThroughItsToursAndSeeMoreOpensThePageLink() {
        Intent fromDrawer = new Intent(RuntimeEnvironment.getApplication(), ProductTourActivity.class).putExtra("FROM_DRAWER_MENU", true);
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, fromDrawer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeeMoreFragment pages = (SeeMoreFragment) tour.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = tour.findViewById(R.id.viewpager);
        assertTrue(pages.items.size() > 1);
        assertEquals(pages.items.size(), pager.getAdapter().getCount());

        pages.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        TextView title = pager.getChildAt(1).findViewById(R.id.product_tour_fragment_title);
        assertEquals(pages.items.get(1).title, title.getText().toString());

        tour.findViewById(R.id.see_more_button).performClick();
        Intent link = shadowOf(tour).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(pages.items.get(1).url, link.getDataString());
    }
}
