package com.apple.vienna.v4.interaction.presentation.screens.connectguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import stubs.ApiStubServer;
import unnamed.ContextualDelegate;
import unnamed.ResourceHelper;
import unnamed.ProductTourAdapter;
import unnamed.ProductItem;
import unnamed.TourItem;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import java.time.Duration;
import com.google.android.material.navigation.NavigationView;
import host.FakeDevices;
import host.PhoneProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.ConnectGuideFragment;
import unnamed.DebugFlags;
import unnamed.ProductCatalog;
import unnamed.ProductTourGridFragment;
import unnamed.ProductTourFragment2;

/** The connect guide as the app opens it. The drawer's add-new-beats item opens the guide; a product picked in its grid pages through that product's steps and, left two minutes, ends on the Bluetooth settings card; the products the web API offers page through their own steps, and its pill ends on the no-network card while the phone is offline; opened from the welcome screen, it gives way to the home screen once a device connects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConnectGuideFromDrawerTest {
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        ProductCatalog.cache.clear();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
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
        // The steps of the bundled headphones read their own texts, not the pad marker.
        for (androidx.fragment.app.Fragment page : steps.getChildFragmentManager().getFragments()) {
            CharSequence text = ((android.widget.TextView) page.requireView().findViewById(R.id.product_tour_fragment_text)).getText();
            assertTrue(text.length() > 0 && !text.toString().equals("<EMPTY>"));
        }
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // Two minutes on the steps with Bluetooth on and nothing added: the guide sends the user to the Bluetooth settings card.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(GoToBluetoothSettingsActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideFromTheWelcomeScreenGivesWayToTheHomeScreenOnceTheFakeDeviceConnects() throws InterruptedException {
        Application app = PhoneProcess.start();
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_vienna_onboarding_completed", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_help_connect).performClick();
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        ConnectGuideActivityCompat guide = Robolectric.buildActivity(ConnectGuideActivityCompat.class, toGuide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A fake device is added and connected from the debug screens while the guide is open.
        FakeDevices.connect(app, "Bravo", 0);
        for (int i = 0; i < 500 && !guide.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(guide.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWebApisProductsHaveTheirStepsAndItsPillGetsTheNoNetworkCardWhileOffline() throws Exception {
        ApiStubServer server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        // the catalogue helper of an earlier test's app would write the list into that app's files
        ResourceHelper.instance = null;
        try {
            Application app = PhoneProcess.start();
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            // the info update the app schedules at its start refreshes the product list from the web API (on a worker thread, as WorkManager runs it)
            InfoUpdateWorker worker = new InfoUpdateWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                    Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                    EmptyCoroutineContext.INSTANCE, null, null, null, null));
            new Thread(worker::syncProducts).start();
            FakeDevices.idleUntil(() -> String.valueOf(unnamed.FileUtils.readFile(app, "products.json")).contains("9728"));

            // online, the web API's speaker pages through its own steps
            ConnectGuideActivityCompat guide = openGuideAndPick(8219);
            ConnectGuideFragment steps = (ConnectGuideFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            for (androidx.fragment.app.Fragment page : steps.getChildFragmentManager().getFragments()) {
                assertTrue(!((android.widget.TextView) page.requireView().findViewById(R.id.product_tour_fragment_text)).getText().toString().equals("<EMPTY>"));
            }

            // the phone goes offline
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            guide = openGuideAndPick(9728);
            assertEquals(NoNetworkToAddPillActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            System.clearProperty("vienna.api.base");
            ContextualDelegate.instance = null;
            ResourceHelper.instance = null;
        }
    }

    /** The drawer's add-new-beats item opens the guide, and the user picks the product with id in its grid. */
    private static ConnectGuideActivityCompat openGuideAndPick(int id) {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.add_new_beats, 0));
        ConnectGuideActivityCompat guide = Robolectric.buildActivity(ConnectGuideActivityCompat.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductTourGridFragment grid = (ProductTourGridFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView products = grid.requireView().findViewById(R.id.recycler_view);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        ProductTourAdapter adapter = (ProductTourAdapter) products.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            Object data = ((TourItem) adapter.items.get(i)).data;
            if (data instanceof ProductItem && ((ProductItem) data).id == id) {
                row = i;
            }
        }
        products.scrollToPosition(row);
        products.layout(0, 0, 1080, 1920);
        products.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void theCloseButtonOnAStepsCardLeavesTheStepsForTheProductGrid() {
        shadowOf(PhoneProcess.start()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectGuideActivityCompat guide = openGuideAndPick(8);
        ConnectGuideFragment steps = (ConnectGuideFragment) guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(android.view.View.INVISIBLE, guide.toolbar.getVisibility());

        // The card on the steps' first page: its close button leaves the steps, and the guide shows its product grid with its toolbar again.
        ProductTourFragment2 card = null;
        for (androidx.fragment.app.Fragment page : steps.getChildFragmentManager().getFragments()) {
            if (page instanceof ProductTourFragment2 && page.getView() != null) {
                card = (ProductTourFragment2) page;
            }
        }
        card.requireView().findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProductTourGridFragment);
        assertEquals(android.view.View.VISIBLE, guide.toolbar.getVisibility());
        assertTrue(!guide.menuItemClose.isVisible());
    }

}
