/*
 * Covers the two routes into ProductTourActivity: the explore_beats drawer item in app settings
 * and the welcome screen's explore button. On the drawer route, the pager must show one page per
 * SeeMoreFragment item. Selecting tab 1 moves the pager to page 1, which shows that item's title.
 * See-more then starts a VIEW intent carrying that item's URL. On the welcome route, only the
 * close button is checked: it finishes the tour.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import com.google.android.material.navigation.NavigationView;

import host.PhoneProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.SeeMoreFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductTourActivityTest {
    @After
    public void tearDown() {
        // Stopping Koin means each test's PhoneProcess.start begins without an earlier global
        // context.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void drawerTourPagesThroughItsToursAndSeeMoreOpensThePageLink() {
        PhoneProcess.start();
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        // performIdentifierAction returns true only if the menu item's action ran; that action is
        // expected to start the tour.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.explore_beats, 0));
        Intent fromDrawer = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProductTourActivity.class.getName(), fromDrawer.getComponent().getClassName());
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, fromDrawer).setup().get();
        // Idling lets the fragment and its pager finish setting up before their items are read.
        shadowOf(Looper.getMainLooper()).idle();
        SeeMoreFragment pages = (SeeMoreFragment) tour.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = tour.findViewById(R.id.viewpager);
        // More than one item is needed for tab 1 to exist.
        assertTrue(pages.items.size() > 1);
        assertEquals(pages.items.size(), pager.getAdapter().getCount());

        pages.tabLayout.getTabAt(1).select();
        // Idling lets the tab selection reach the pager, so its current item becomes 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The pager's second child is read as page 1's view; its title must match
        // items.get(1).title.
        TextView title = pager.getChildAt(1).findViewById(R.id.product_tour_fragment_title);
        assertEquals(pages.items.get(1).title, title.getText().toString());

        // See-more acts on the current page, 1, so the expected URL is items.get(1).url.
        tour.findViewById(R.id.see_more_button).performClick();
        Intent link = shadowOf(tour).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(pages.items.get(1).url, link.getDataString());
    }

    @Test
    public void welcomesExploreTourClosesWithItsCloseButton() {
        PhoneProcess.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_explore).performClick();
        Intent explore = shadowOf(welcome).getNextStartedActivity();
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, explore).setup().get();

        // The tour is closed straight after setup, with no looper idling.
        tour.findViewById(R.id.close_button).performClick();
        assertTrue(tour.isFinishing());
    }
}
