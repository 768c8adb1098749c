/*
 * Starts the app with the bond receiver marked unregistered and stores a device's two association
 * prompt preferences. It then sends a system bond-state broadcast for that device and reads the
 * preferences back. An unbond must clear both prompts, and a bond must keep them. The reset runs
 * on a background dispatcher, so prefsAfter polls for up to about two seconds until the dialog
 * value reaches 0. On a bond that value never reaches 0, so that test waits the full time before
 * it asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.koin.core.context.GlobalContext;

import com.apple.vienna.v4.application.general.ViennaApp;

import host.PhoneProcess;

/** The app registers the bond receiver at its start; the system's bond changes then reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BondStateReceiverTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static final String ADDRESS = "00:11:22:33:44:55";

    private SharedPreferences prefsAfter(int bondState) throws Exception {
        // a new process starts with the receiver not yet registered
        BondStateReceiver.initialized = false;
        Application app = PhoneProcess.start();
        SharedPreferences prefs = AppContainer.getInstance(app).preferences;
        // Seeds a true notification flag and a dialog value of 2, so each reset shows as a change
        // from the seeded value.
        prefs.edit().putBoolean("key_associate_request_notification_" + ADDRESS, true)
                .putInt("key_associate_device_dialog_" + ADDRESS, 2).commit();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, bondState));
        // Idling delivers the broadcast to the receiver the app registered at its start.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The prompts are reset on a background dispatcher.
        for (int i = 0; i < 100 && prefs.getInt("key_associate_device_dialog_" + ADDRESS, -1) != 0; i++) {
            // 100 tries of 20 ms bound the wait to about two seconds.
            Thread.sleep(20);
        }
        return prefs;
    }

    @Test
    public void unbondingResetsTheDevicesAssociationPrompts() throws Exception {
        SharedPreferences prefs = prefsAfter(BluetoothDevice.BOND_NONE);
        assertFalse(prefs.getBoolean("key_associate_request_notification_" + ADDRESS, true));
        assertEquals(0, prefs.getInt("key_associate_device_dialog_" + ADDRESS, -1));
    }

    @Test
    public void bondingKeepsThePrompts() throws Exception {
        SharedPreferences prefs = prefsAfter(BluetoothDevice.BOND_BONDED);
        assertEquals(2, prefs.getInt("key_associate_device_dialog_" + ADDRESS, -1));
    }
}
