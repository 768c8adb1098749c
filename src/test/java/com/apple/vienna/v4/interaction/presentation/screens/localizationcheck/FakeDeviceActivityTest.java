/*
 * Exercises the debug fake-device screens on the real ViennaApp start. It covers
 * FakeDeviceActivity's collection of kept devices; its add and edit form with a name field, a
 * battery seek bar and a product list; saving and connecting; reconnecting a persisted fake device
 * after a simulated restart; and the SettingsActivity feature rows for fake devices connected with
 * product arguments 0 and 1. Kept devices live in the static ProductCatalog.cache and the
 * connected one in ConnectionManager2.activeDevice. Both, together with Koin and the AppContainer
 * preferences, are process-wide, so tearDown resets each of them after every test. Work the view
 * model does on the IO dispatcher is awaited with waitFor, which alternates sleeping with idling
 * the main looper.
 */
package com.apple.vienna.v4.interaction.presentation.screens.localizationcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.DebugFlags;
import unnamed.FeatureItem;
import unnamed.FeatureListAdapter;
import unnamed.ProductCatalog;

/** The debug fake-device screens, on the real app start (ViennaApp) in the debug variant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FakeDeviceActivityTest {
    @After
    public void tearDown() {
        // The connection manager, device cache and preferences are process-wide: leave them as a
        // fresh install has them.
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
        // Cleared so that devices kept by one test are not listed by the next; the collection test
        // counts exactly two.
        ProductCatalog.cache.clear();
        // commit() writes synchronously, so the persist setting and every other key are gone
        // before the next test starts.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    /**
     * Puts a bare BCD device straight into the catalogue cache under its address, without going
     * through the form, and returns it so a test can mark it connected. A second call with the
     * same address replaces the earlier entry.
     */
    private static BeatsDevice device(String address, String name) {
        BeatsDevice device = new BeatsDevice(address, BeatsBase.AdapterType.BCD);
        device.setDeviceName(name);
        ProductCatalog.cache.put(address, device);
        return device;
    }

    @Test
    public void collectionListsTheKeptDevicesAndMarksOnlyTheConnectedOne() {
        Application app = PhoneProcess.start();
        device("00:11:22:33:44:01", "Alpha");
        BeatsDevice connected = device("00:11:22:33:44:02", "Beta");
        // Only Beta is marked connected and made the active device, so only its row may show the
        // connected mark.
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;

        FakeDeviceActivity activity = Robolectric.buildActivity(FakeDeviceActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.collectionRecyclerView);
        // Measuring the list and laying it out on a 1080 by 1920 area makes the RecyclerView bind
        // its rows as child views, which the loops below read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.deviceNameView)).getText().toString();
            int mark = row.findViewById(R.id.statusConnectedView).getVisibility();
            // The row's name is the failure message. Beta must show the mark, and every other row
            // must hide it with GONE, not INVISIBLE.
            assertEquals(name, name.equals("Beta") ? View.VISIBLE : View.GONE, mark);
        }
        // Both devices' rows must be attached as children, so the loop above checked every kept
        // device and not just some of them.
        assertEquals(2, list.getChildCount());

        // a tapped row opens that device's edit screen
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.deviceNameView)).getText().toString().equals("Alpha")) {
                row.performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The form opens filled from the tapped device, with that device's name in the edit field.
        assertEquals("Alpha", ((EditText) activity.findViewById(R.id.deviceNameEditText)).getText().toString());
        // its kept record holds no battery level: the edit screen starts at a new device's 50
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.batteryLevelSeekBar)).getProgress());
    }

    /**
     * Runs the tasks that are due on the main looper, without moving its clock forward.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view model keeps and connects on the IO dispatcher: the main looper is run until it is done. */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Polls done up to 1000 times, with a 20 ms sleep and a main looper idle each round, about
        // 20 s in all. When the limit is reached it returns quietly, so the caller's next
        // assertion is what reports the timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than being ignored.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Opens the add form and fills it: the name text, the battery seek bar position, and a click
     * on the product row at adapter position product. It neither saves nor connects; the caller
     * taps the button that test is about.
     */
    private static void enter(FakeDeviceActivity activity, String name, int battery, int product) {
        activity.findViewById(R.id.addDeviceButton).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.deviceNameEditText)).setText(name);
        ((SeekBar) activity.findViewById(R.id.batteryLevelSeekBar)).setProgress(battery);
        RecyclerView products = activity.findViewById(R.id.productRecyclerView);
        // The product list must be laid out before findViewHolderForAdapterPosition can return a
        // holder; without layout it returns null.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        products.findViewHolderForAdapterPosition(product).itemView.performClick();
    }

    @Test
    public void twoFakeDevicesAreKeptAndTheConnectedOneBecomesTheActiveDevice() {
        Application app = PhoneProcess.start();
        FakeDeviceActivity activity = Robolectric.buildActivity(FakeDeviceActivity.class).setup().get();
        idle();

        // an empty name is refused: the name field shows the error and nothing is kept
        enter(activity, "", 30, 0);
        activity.findViewById(R.id.saveButton).performClick();
        idle();
        assertNotNull(((EditText) activity.findViewById(R.id.deviceNameEditText)).getError());
        // The refused save leaves the cache empty.
        assertEquals(0, ProductCatalog.cache.size());

        ((EditText) activity.findViewById(R.id.deviceNameEditText)).setText("Alpha");
        // The same form, now with a name, so this save goes through.
        activity.findViewById(R.id.saveButton).performClick();
        // kept, the screen goes back to the collection
        waitFor(() -> activity.findViewById(R.id.addDeviceButton) != null);
        // Exactly one device is kept after the save.
        assertEquals(1, ProductCatalog.cache.size());
        // kept by the view model's configurator (from Koin), with the fake device's fixed serial numbers
        BeatsDeviceApi kept = (BeatsDeviceApi) ProductCatalog.cache.values().iterator().next();
        assertEquals("FTYTG02AGQ65", kept.getSerialNumber());

        // A second form for Bravo with battery 70. connectionButton both keeps and connects the
        // device, as the cache size of 2 below shows.
        enter(activity, "Bravo", 70, 0);
        activity.findViewById(R.id.connectionButton).performClick();
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(app);
        // Connecting finishes on the IO dispatcher, so the test waits until the manager reports a
        // connected device.
        waitFor(() -> manager.getConnectedDevice() != null);

        assertEquals(2, ProductCatalog.cache.size());
        assertEquals("Bravo", manager.getConnectedDevice().getDeviceName());
        // the entered level is the device's battery; the connect's fixed 86 (83 for product 8210) is its volume
        assertEquals(70, manager.getConnectedDevice().getBatteryLevel());
        assertEquals(86, manager.getConnectedDevice().getPrimaryVolume());
        // back on the collection, which lists both
        waitFor(() -> activity.findViewById(R.id.collectionRecyclerView) != null);
        // Both kept devices are listed: Alpha from the save and Bravo from the connect.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.collectionRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withThePersistSettingTheConnectedFakeDeviceReconnectsAfterARestart() throws InterruptedException {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        // The persist setting is turned on and committed before the connect, so it is already in
        // place when Charlie is connected.
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_debug_persist_fake_device", true).commit();
        FakeDeviceActivity activity = Robolectric.buildActivity(FakeDeviceActivity.class).setup().get();
        idle();
        enter(activity, "Charlie", 40, 0);
        activity.findViewById(R.id.connectionButton).performClick();
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(app);
        waitFor(() -> manager.getConnectedDevice() != null);
        // The address is kept so the test can check that the reconnect brings back this same
        // device.
        String address = manager.getConnectedDevice().getBluetoothAddress();

        // a restart: the process loses the active device and the device cache, files and preferences stay
        manager.activeDevice = null;
        ProductCatalog.cache.clear();
        // Calls the app's reconnect for a persisted fake device directly. With the cache emptied,
        // the device has to be rebuilt from what the first connect persisted.
        app.connectPersistedFakeDevice();
        // Up to 100 rounds of a 50 ms sleep and a main looper idle, about 5 s.
        for (int i = 0; i < 100 && manager.getConnectedDevice() == null; i++) {
            Thread.sleep(50);
            idle();
        }

        // Both the address and the entered name must survive the restart.
        assertEquals(address, manager.getConnectedDevice().getBluetoothAddress());
        assertEquals("Charlie", manager.getConnectedDevice().getDeviceName());
    }

    @Test
    public void aFakeDeviceOfEachBundledProductOpensItsHomeScreenWithItsFeatureRows() {
        Application app = PhoneProcess.start();
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(app);
        StringBuilder kinds = new StringBuilder();
        // Two rounds, with product arguments 0 and 1; each round writes one line holding the
        // product name and the kinds of its feature rows.
        for (int row = 0; row < 2; row++) {
            // Each round starts with no active device, so the connect below gives the home screen
            // only the device from this round.
            manager.activeDevice = null;
            BeatsDeviceApi device = host.FakeDevices.connect(app, "Echo" + row, row);
            // the home screen opens (the Speaker, a BTP product, has an identification without an ecid)
            RecyclerView list = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settingsRecyclerView);
            idle();
            kinds.append(device.getProductName()).append(':');
            // The adapter's items are read directly, not the laid-out children, so every row
            // counts, including rows that would be off screen.
            for (Object item : ((FeatureListAdapter) list.getAdapter()).items) {
                kinds.append(' ').append(((FeatureItem) item).kind);
            }
            // The result is compared as one string, so both the set of kinds and their order must
            // match for each product.
            kinds.append('\n');
        }
        // the rows the products' features (assets/features.json) give, in FeatureKind order
        assertEquals("Headphones: RENAME EXPLORE_FEATURES LISTENING_MODE_ROTATION BUTTON_MODE_ASSISTANT_ANC FEATURES_IN_EAR_DETECTION"
                + " FEATURES_AUTO_PLAY FEATURES_AUTO_ANSWER TONE_VOLUME CALL_CONTROLS_V2 COMPANION FEATURES_CUE_SOUNDS REGISTER ABOUT\n"
                + "Speaker: RENAME FEATURES_CUE_SOUNDS REGISTER ABOUT\n", kinds.toString());
    }
}
