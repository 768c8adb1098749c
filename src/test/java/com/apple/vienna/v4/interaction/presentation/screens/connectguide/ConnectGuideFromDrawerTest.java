package com.apple.vienna.v4.interaction.presentation.screens.connectguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import java.time.Duration;
import com.google.android.material.navigation.NavigationView;
import host.PhoneProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.ConnectGuideFragment;
import unnamed.ProductTourGridFragment;

/** The drawer's add-new-beats item opens the connect guide; a product picked in its grid pages through that product's steps and, left two minutes, ends on the Bluetooth settings card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConnectGuideFromDrawerTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theDrawersAddItemOpensTheGuideWhichPagesThroughAProductsSteps() {
        shadowOf(PhoneProcess.start()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.add_new_beats, 0));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConnectGuideActivityCompat.class.getName(), opened.getComponent().getClassName());

        ConnectGuideActivityCompat guide = Robolectric.buildActivity(ConnectGuideActivityCompat.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductTourGridFragment grid = (ProductTourGridFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView products = grid.requireView().findViewById(R.id.recycler_view);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ConnectGuideFragment steps = (ConnectGuideFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = steps.requireView().findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // Two minutes on the steps with Bluetooth on and nothing added: the guide sends the user to the Bluetooth settings card.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(GoToBluetoothSettingsActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
