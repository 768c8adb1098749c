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

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.BeatsControllerImpl;
import unnamed.ConnectionState;
import unnamed.DefaultModules;
import unnamed.FeatureItem;
import unnamed.FeatureKind;
import unnamed.FeatureListAdapter;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;
import unnamed.ProductTourPagerFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureTourActivityTest {
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void exploreFeaturesRowOpensTheTourOfTheConnectedDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setDeviceName("Kitchen");
        device.productId = 8;
        device.setIsConnected(true);
        device.setConnectionState(ConnectionState.ACTIVE);
        device.setFeatureList(new ArrayList<>(Arrays.asList(BeatsDevice.Feature.EXPLORE_FEATURES, BeatsDevice.Feature.IN_EAR_DETECTION)));
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.settingsRecyclerView);
        List<?> rows = ((FeatureListAdapter) list.getAdapter()).items;
        int explore = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (((FeatureItem) rows.get(i)).kind == FeatureKind.EXPLORE_FEATURES) explore = i;
        }
        assertTrue(explore >= 0);
        ((ViewGroup) list.findViewHolderForAdapterPosition(explore).itemView.findViewById(R.id.settings_item_container)).getChildAt(0).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeatureTourActivity.class.getName(), opened.getComponent().getClassName());

        FeatureTourActivity tour = Robolectric.buildActivity(FeatureTourActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductTourPagerFragment pages = (ProductTourPagerFragment) tour.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ParallelViewPager pager = pages.requireView().findViewById(R.id.parallelPager);
        assertFalse(tour.isFinishing());
        // The headphones' two pages, with their titles.
        assertEquals(2, pages.items.size());
        assertEquals(2, pager.frontPager.getAdapter().getCount());
        assertEquals(tour.getString(R.string.feature_tour_8_title_page_2), pages.items.get(1).title);
    }
}
