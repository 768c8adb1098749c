/*
 * Follows the feature tour from the settings screen of a connected fake device to the tour's close
 * button. The test finds the EXPLORE_FEATURES row in the settings adapter's item list and clicks
 * it. It then takes the recorded intent and checks that it targets FeatureTourActivity. It builds
 * that activity from the same intent and checks the pager fragment's two pages against the front
 * pager's adapter and a page title. tearDown clears the state these tests share across runs: the
 * active device, the product catalog cache, stored preferences and Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.tour.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import host.FakeDevices;
import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.ProductCatalog;
import unnamed.DebugFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FeatureItem;
import unnamed.FeatureKind;
import unnamed.FeatureListAdapter;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;
import unnamed.ProductTourPagerFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeatureTourActivityTest {
    /**
     * commit() writes the cleared preferences at once. Stopping Koin leaves no global context for
     * the next test's PhoneProcess.start.
     */
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        ProductCatalog.cache.clear();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void exploreFeaturesRowOpensTheTourOfTheConnectedDevice() {
        Application app = PhoneProcess.start();
        // the debug screens' fake headphones (product 8), which offer the feature tour
        BeatsDeviceApi device = FakeDevices.connect(app, "Kitchen", 0);
        // The mutable list holds EXPLORE_FEATURES, the feature whose row is looked for below.
        device.setFeatureList(new ArrayList<>(Arrays.asList(BeatsDevice.Feature.EXPLORE_FEATURES, BeatsDevice.Feature.IN_EAR_DETECTION)));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling runs work posted during setup, such as filling the list, before the adapter's
        // items are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.settingsRecyclerView);
        List<?> rows = ((FeatureListAdapter) list.getAdapter()).items;
        // The loop keeps the last index whose kind is EXPLORE_FEATURES; -1 means no such row,
        // which the assert rejects.
        int explore = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (((FeatureItem) rows.get(i)).kind == FeatureKind.EXPLORE_FEATURES) explore = i;
        }
        assertTrue(explore >= 0);
        ((ViewGroup) list.findViewHolderForAdapterPosition(explore).itemView.findViewById(R.id.settings_item_container)).getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it. The tour is built from
        // that same intent, so it gets whatever extras the row added.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeatureTourActivity.class.getName(), opened.getComponent().getClassName());

        FeatureTourActivity tour = Robolectric.buildActivity(FeatureTourActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment container holds the ProductTourPagerFragment, and its view contains the
        // ParallelViewPager.
        ProductTourPagerFragment pages = (ProductTourPagerFragment) tour.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ParallelViewPager pager = pages.requireView().findViewById(R.id.parallelPager);
        assertFalse(tour.isFinishing());
        // The headphones' two pages, with their titles.
        assertEquals(2, pages.items.size());
        // The front pager's adapter count must match the fragment's two items.
        assertEquals(2, pager.frontPager.getAdapter().getCount());
        assertEquals(tour.getString(R.string.feature_tour_8_title_page_2), pages.items.get(1).title);
        // The close button ends the tour by finishing the activity.
        tour.findViewById(R.id.close_button).performClick();
        assertTrue(tour.isFinishing());
    }
}
