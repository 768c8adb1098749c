/*
 * Drives a simulated app start through the automatic add of one device, checking after each system
 * broadcast which receiver or subscription the DeviceConnector holds. The connector is taken from
 * the bud service's config, so the test inspects the same object the broadcasts reach. The main
 * looper is idled after each broadcast so the receivers have run before the assertions. The last
 * step instead polls with FakeDevices.idleUntil until the connect has completed. tearDown releases
 * the connector's subscriptions and thread, clears the active device on the connection manager
 * singleton and stops Koin, so the next test starts from a fresh process state.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.interaction.system.services.BeatsBudService;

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

/**
 * Automatic add from the app's start: the bud service's connect broadcast starts DeviceConnector,
 * discovery finds the device, its A2DP connect subscribes the connector to the device states, and
 * the device's connection then completes the connect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AutomaticAddProfileTest {
    private DeviceConnector connector;

    @After
    public void tearDown() {
        // The connector is still null if the test failed before the bud service was built, and
        // cleanup is skipped in that case.
        if (connector != null) {
            connector.disposeSubscriptions();
            // A connect thread exists only once a connect has begun; it is interrupted because the
            // test may end before that connect finishes.
            if (connector.connectThread != null) {
                connector.connectThread.interrupt();
            }
        }
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        // Koin's global container must be stopped so the next PhoneProcess.start can start it
        // again; Koin refuses a second start while one is running.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void anA2dpConnectOfTheFoundDeviceLeadsToTheConnectedState() {
        Application app = PhoneProcess.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(LocationHelper.getLocationManager()).setProviderEnabled("gps", false);
        BeatsBudService service = Robolectric.buildService(BeatsBudService.class).create().get();
        // config.connector is a lazy value, and getValue returns the instance the service itself
        // uses.
        connector = (DeviceConnector) service.config.connector.getValue();

        DeviceStatus status = new DeviceStatus();
        status.productId = 8;
        status.name = "Found";
        status.address = "00:11:22:33:44:77";
        // The broadcast carries the DeviceStatus to look for; its address is reused below so the
        // found device matches it.
        app.sendBroadcast(new Intent("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT").putExtra("EXTRA_BEATS_BUD_INFO", status));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connector.registeredReceivers.contains(connector.discoveryReceiver));

        // The remote device is taken for the status's own address, so the found broadcast names
        // the device the connector is waiting for.
        BluetoothDevice device = adapter.getRemoteDevice(status.address);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connector.registeredReceivers.contains(connector.profileReceiver));

        // With the constants of BluetoothProfile, previous state 1 is STATE_CONNECTING and state 2
        // is STATE_CONNECTED.
        app.sendBroadcast(new Intent("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", 1)
                .putExtra("android.bluetooth.profile.extra.STATE", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(connector.subscription);

        BeatsDeviceApi connected = FakeDevices.connect(app, "B2P", 0);
        // The connect completes asynchronously, so the test keeps idling until the connector has
        // cleared its subscription, rather than idling once.
        FakeDevices.idleUntil(() -> connector.subscription == null);
        assertSame(connected, connector.connectedDevice);
        assertTrue(connector.connected);
        // After completion the profile receiver is unregistered and the subscription released,
        // leaving only the connected device and flag set.
        assertFalse(connector.registeredReceivers.contains(connector.profileReceiver));
        assertNull(connector.subscription);
    }
}
